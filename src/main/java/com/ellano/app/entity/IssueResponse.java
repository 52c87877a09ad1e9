/*
 * Models the server's list of common issues for Gson, where each issue groups its
 * question-and-answer pairs. Issue and IssueDetail can both be written to and rebuilt from a
 * Parcel. Issue writes its title and then its detail list. The list goes through IssueDetail's own
 * writeToParcel and CREATOR, so each Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them.
 */
package com.ellano.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 常见问题列表: status, msg and the issues in data.
 */
public class IssueResponse extends CommonResponse {

    /**
     * The issues as parsed from the reply; this stays null when the reply has no data field.
     */
    private List<Issue> data;

    public List<Issue> getData() {
        return data;
    }

    public void setData(List<Issue> data) {
        this.data = data;
    }


    /**
     * 一类常见问题: a title and its questions with answers. Parcelable so it can travel to
     * IssueDetailActivity inside an Intent.
     */
    public static class Issue implements Parcelable {
        private String title;
        private List<IssueDetail> content;

        public Issue() {
        }

        /**
         * Reads in the order writeToParcel writes: title, content.
         */
        protected Issue(Parcel in) {
            title = in.readString();
            // This pairs with writeTypedList in writeToParcel: a null list written there comes
            // back as null here, and a list comes back as a new ArrayList built through
            // IssueDetail.CREATOR.
            content = in.createTypedArrayList(IssueDetail.CREATOR);
        }

        /**
         * Android finds this static CREATOR by reflection to rebuild an Issue from a Parcel, so it
         * must stay public, static and named CREATOR.
         */
        public static final Creator<Issue> CREATOR = new Creator<Issue>() {
            @Override
            public Issue createFromParcel(Parcel in) {
                return new Issue(in);
            }

            @Override
            public Issue[] newArray(int size) {
                return new Issue[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<IssueDetail> getContent() {
            return content;
        }

        public void setContent(List<IssueDetail> content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            // Zero because neither field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            // The list goes last, after the title, which is the order the Parcel constructor reads
            // back.
            dest.writeTypedList(content);
        }
    }


    /**
     * 一个问题及其回答。
     */
    public static class IssueDetail implements Parcelable {
        private String questions;
        private String answer;

        public IssueDetail() {
        }

        /**
         * Reads in the order writeToParcel writes: questions, answer.
         */
        protected IssueDetail(Parcel in) {
            questions = in.readString();
            answer = in.readString();
        }

        /**
         * Issue's Parcel constructor passes this to createTypedArrayList, so every IssueDetail in
         * an Issue's content is rebuilt through it.
         */
        public static final Creator<IssueDetail> CREATOR = new Creator<IssueDetail>() {
            @Override
            public IssueDetail createFromParcel(Parcel in) {
                return new IssueDetail(in);
            }

            @Override
            public IssueDetail[] newArray(int size) {
                return new IssueDetail[size];
            }
        };

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // If a field is added, it has to be written here and read in the constructor at the
            // same position; otherwise every later string shifts.
            dest.writeString(questions);
            dest.writeString(answer);
        }
    }
}
