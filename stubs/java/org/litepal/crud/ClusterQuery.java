package org.litepal.crud;

import java.util.List;

/**
 * Part of the LitePal stand-in: a query built by DataSupport.where(...) with order, limit and offset,
 * run by find(modelClass). The where clause's values are passed as parameters.
 */
public class ClusterQuery {

    private final String[] conditions;
    private String order;
    private int limit = -1;
    private int offset = -1;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        this.order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limitClause = null;
        if (offset > 0) {
            limitClause = offset + "," + (limit >= 0 ? limit : Integer.MAX_VALUE);
        } else if (limit >= 0) {
            limitClause = String.valueOf(limit);
        }
        return ModelTable.of(modelClass).query(ModelTable.where(conditions), ModelTable.args(conditions),
                order, limitClause);
    }
}
