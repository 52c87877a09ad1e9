/*
 * Wraps product and catalog endpoints as blocking calls. Each call posts form fields with OkGo,
 * reads the reply as text and returns an ApiResponse: code 1 with data on success, 2 for a non-ok
 * reply and 4 when something throws. Four methods parse a typed response with Gson and then test
 * its status field. productCommend and productDetail instead test the raw text for "status":"ok"
 * first, and productDetail also returns 3 for "code":13000. childCategories has no status test and
 * builds its list by hand from untyped maps. No state is shared between calls.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.bean.ProductDetailResult;
import com.ellano.app.category.CategoryProductParams;
import com.ellano.app.entity.CategorySearchResponse;
import com.ellano.app.entity.ProductChildCategory;
import com.ellano.app.entity.ProductDetailErrorResponse;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductApi {

    /**
     * 商品推荐
     */
    public ApiResponse<ProductCommend.ProductCommendResult> productCommend(){
        // Result codes match the scheme in the rest of this class, but a code 2 from this method
        // carries no message.
        ApiResponse<ProductCommend.ProductCommendResult> result = new ApiResponse<>();
        try {
            // No form parameters are added to this request.
            String json = OkGo.<String>post(ApiUrls.PRODUCT_COMMEND).tag(this).execute().body().string();
            LogUtils.debug("http", ApiUrls.PRODUCT_COMMEND + "---json="+json);
            // Success is decided by a substring match, so the exact spelling with no space after
            // the colon is required. The whole body, not a data field, is then parsed into
            // ProductCommendResult. Any other text gives code 2 without parsing, so no msg is set.
            if(json.contains("\"status\":\"ok\"")){
                ProductCommend.ProductCommendResult productCommendResult = new Gson().fromJson(json, ProductCommend.ProductCommendResult.class);
                result.setCode(1);
                result.setData(productCommendResult);
            }else {
                result.setCode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }

    /**
     * 根据分类获取所有子分类
     */
    public  ApiResponse<List<ProductChildCategory>> childCategories(int pid){
        ApiResponse<List<ProductChildCategory>> result = new ApiResponse<>();
        try {
            LogUtils.debug("http", ApiUrls.CHILD_CATEGORY);
            // The pid argument is sent under the form name type.
            String  json = OkGo.<String>post(ApiUrls.CHILD_CATEGORY).tag(this)
                    .params("type", pid)
                    .execute()
                    .body().string();
            LogUtils.debug("http", ApiUrls.CHILD_CATEGORY+ "---json="+json);
            // Parsing into a raw List gives Gson's default types. Each JSON object becomes a Map
            // and every JSON number a Double, so an id of 12 arrives as 12.0, which is why the
            // numeric fields are cast to Double. A body that is not a JSON array throws and ends
            // as code 4.
            List<Map> eventDates = new Gson().fromJson(json, List.class);
            List<ProductChildCategory> productChildCategories = new ArrayList<>();
            // An entry whose value has an unexpected type, such as a number where a String cast is
            // made, throws ClassCastException. The whole call then becomes code 4 instead of that
            // entry being skipped.
            for (Map<String,Object> mp : eventDates) {
                ProductChildCategory productChildCategory = new ProductChildCategory();
                productChildCategory.setId((Double) mp.get("id"));
                productChildCategory.setParent_id((Double) mp.get("parent_id"));
                productChildCategory.setProduct_total((Double) mp.get("product_total"));
                productChildCategory.setSort((Double) mp.get("sort"));
                productChildCategory.setIs_show((Double) mp.get("is_show"));
                productChildCategory.setIs_nav((Double) mp.get("is_nav"));
                productChildCategory.setName((String)mp.get("name"));
                productChildCategory.setTag((String) mp.get("tag"));
                productChildCategory.setIcon((String) mp.get("icon"));
                productChildCategory.setLink((String) mp.get("link"));
                productChildCategory.setShow_image((String) mp.get("show_image"));
                productChildCategory.setLevel((Double) mp.get("level"));
                productChildCategories.add(productChildCategory);
            }
            // Code 1 is set whenever the loop finishes, including for an empty array, which yields
            // an empty list. This method never returns code 2.
            result.setCode(1);
            result.setData(productChildCategories);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


    /**
     * 服务承诺
     */
    public ApiResponse<ServicePromiseResponse> servicePromise(int category_id,int product_id) {
        ApiResponse<ServicePromiseResponse> result = new ApiResponse<>();
        try {
            LogUtils.debug("params", ApiUrls.SERVICE_PROMISE+"---type="+category_id+",product_id="+product_id);
            // category_id goes out as type and product_id as pid.
            String json = OkGo.<String>post(ApiUrls.SERVICE_PROMISE).tag(this)
                    .params("type", category_id)
                    .params("pid",product_id)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.SERVICE_PROMISE + "---json="+json);

            ServicePromiseResponse servicePromiseResponse = new Gson().fromJson(json, ServicePromiseResponse.class);
            if (servicePromiseResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
                // The whole response object is the data, so callers read its fields from the same
                // object that carried the status.
                result.setData(servicePromiseResponse);
            } else {
                result.setCode(2);
                result.setMessage(servicePromiseResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


    /**
     * 商品详情
     */
    public ApiResponse<Product> productDetail(int storeId,String productId,int is_order) {
        final ApiResponse<Product> result = new ApiResponse<>();
        LogUtils.debug("params",ApiUrls.PRODUCT_DETAIL+"---storeId="+storeId+",productId="+productId+",is_order="+is_order);
        try {
            // Unlike the other requests in this class, this one is not tagged. storeId is sent as
            // stylist_id.
            String json = OkGo.<String>post(ApiUrls.PRODUCT_DETAIL)
                    .params("product_id", productId)
                    .params("stylist_id",storeId)
                    .params("is_order",is_order)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.PRODUCT_DETAIL +"--json="+json);
            // The checks run in this order: a raw "status":"ok" wins first, then "code":13000
            // gives 3. Anything else is parsed as ProductDetailErrorResponse only to read its
            // message. On success, only the data field of ProductDetailResult is returned.
            if(json.contains("\"status\":\"ok\"")){
                ProductDetailResult productDetailResult = new Gson().fromJson(json, ProductDetailResult.class);
                Product product = productDetailResult.data;
                result.setCode(1);
                result.setData(product);
            }else if(json.contains("\"code\":13000")){
                result.setCode(3);
            } else {
                // For an empty body Gson returns null, so getMsg throws and the call ends as code
                // 4.
                ProductDetailErrorResponse response = new Gson().fromJson(json, ProductDetailErrorResponse.class);
                result.setCode(2);
                result.setMessage(response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }



    /**
     * 商品分类搜索
     */
    public ApiResponse<List<CategorySearchResponse.Product>> categorySearch(CategoryProductParams categoryProductParams){
        ApiResponse<List<CategorySearchResponse.Product>> result = new ApiResponse<>();
        try {
            // toString() of the params object is used only for logging. Each field is then sent
            // under its own form name below.
            LogUtils.debug("params", ApiUrls.CATEGORY_SEARCH+"---"+categoryProductParams.toString());
            String json = OkGo.<String>post(ApiUrls.CATEGORY_SEARCH).tag(this)
                    .params("cate_id", categoryProductParams.getCateId())
                    .params("cate_id_2", categoryProductParams.getCateId2())
                    .params("sort_by", categoryProductParams.getSortBy())
                    .params("sort_rule", categoryProductParams.getSortRule())
                    .params("price_start",categoryProductParams.getPriceStart())
                    .params("price_end",categoryProductParams.getPriceEnd())
                    .params("page",categoryProductParams.getPage())
                    .params("city",categoryProductParams.getCity())
                    .params("page_size",categoryProductParams.getPageSize())
                    .execute()
                    .body().string();
            LogUtils.debug("http", ApiUrls.CATEGORY_SEARCH+"---json="+json);
            CategorySearchResponse categorySearchResponse = new Gson().fromJson(json, CategorySearchResponse.class);
            // On success only the product list from data is returned. A missing status throws here
            // and gives code 4.
            if(categorySearchResponse.getStatus().equalsIgnoreCase("ok")){
                result.setCode(1);
                result.setData(categorySearchResponse.getData());
            }else {
                result.setCode(2);
                result.setMessage(categorySearchResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


    /**
     * 商品搜索
     */
    public ApiResponse<SearchProductResponse.Result> searchProducts(SearchParams searchParams){
        final ApiResponse<SearchProductResponse.Result> result = new ApiResponse<>();
        try {
            LogUtils.debug("params", ApiUrls.SEARCH_PRODUCT+"----"+searchParams.toString());
            // IOException and any runtime error, such as a missing status, are caught in this
            // method and become code 4.
            okhttp3.Response response = OkGo.<String>post(ApiUrls.SEARCH_PRODUCT)
                    .tag(this)
                    .params("Keyword", searchParams.getKeyword())
                    .params("fileds", searchParams.getFileds())
                    .params("order_by", searchParams.getOrder_by())
                    .params("order_rule", searchParams.getOrder_rule())
                    .params("price_start", searchParams.getPrice_start())
                    .params("price_end", searchParams.getPrice_end())
                    .params("sex", searchParams.getSex())
                    .params("level", searchParams.getLevel())
                    .params("server_street", searchParams.getServer_street())
                    .params("service_form", searchParams.getService_form())
                    .params("page", searchParams.getPage())    // 当前页号
                    .params("page_size", searchParams.getPage_size())    //每页记录条数
                    .execute();
            // When execute() returns null, no branch here sets a code, so the result keeps
            // whatever code ApiResponse starts with.
            if (response != null) {
                // body().string() reads the body fully into json, which is then used for both
                // logging and parsing.
                String json = response.body().string();
                LogUtils.debug("http", ApiUrls.SEARCH_PRODUCT+"："+"result=" + json);
                // This inner catch turns malformed JSON into code 4. A null parse result instead
                // throws at getStatus and reaches the outer RuntimeException catch, which also
                // gives code 4.
                try {
                    SearchProductResponse stylistSearchResponse = new Gson().fromJson(json,SearchProductResponse.class);
                    if (stylistSearchResponse.getStatus().equalsIgnoreCase("ok")) {
                        result.setCode(1);
                        result.setData(stylistSearchResponse.getData());
                    } else {
                        result.setCode(2);
                        result.setMessage(stylistSearchResponse.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    result.setCode(4);
                    e.printStackTrace();
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


    /**
     * 店铺简介
     */
    public ApiResponse<ShopKnowResponse> shopKnow(){
        ApiResponse<ShopKnowResponse> shopKnowResponseApiResponse = new ApiResponse<>();
        try {
            // No form parameters are sent with this request.
            String json = OkGo.<String>post(ApiUrls.SHOP_KNOW).tag(this)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.SHOP_KNOW + "---json="+json);
            ShopKnowResponse shopKnowResponse = new Gson().fromJson(json, ShopKnowResponse.class);
            // As in servicePromise, the whole ShopKnowResponse is returned as data, and msg is
            // copied only on a non-ok status.
            if(shopKnowResponse.getStatus().equalsIgnoreCase("ok")){
                shopKnowResponseApiResponse.setCode(1);
                shopKnowResponseApiResponse.setData(shopKnowResponse);
            }else {
                shopKnowResponseApiResponse.setCode(2);
                shopKnowResponseApiResponse.setMessage(shopKnowResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            shopKnowResponseApiResponse.setCode(4);
        }
        return shopKnowResponseApiResponse;
    }

}
