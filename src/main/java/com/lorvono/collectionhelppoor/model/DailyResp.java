/*
 * Decoded reply bean: a DailyEntity holds a text total and one page of DataEntity notes, each note
 * six Strings with getters and setters; every value stays text, so counts and times must be parsed
 * before use.
 */
package com.lorvono.collectionhelppoor.model;

import java.util.List;

/**
 * Answer of daily/getDaily: one page of notes and the total count.
 */
public class DailyResp {

    private DailyEntity daily;

    public DailyEntity getDaily() {
        return daily;
    }

    public void setDaily(DailyEntity daily) {
        this.daily = daily;
    }

    public static class DailyEntity {

        /**
         * Count across all pages, as text; parsed and compared with the page size it gives the
         * page count, e.g. total "45" at 20 per page needs three pages, since 45/20 rounds up to
         * 3.
         */
        private String total;
        /**
         * Holds only the current page, so its size is not the total; null until set.
         */
        private List<DataEntity> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * daily_time is a time stamp in seconds.
         */
        public static class DataEntity {

            private String title;
            private String author_name;
            private String remark;
            private String category_name;
            private String area_name;
            /**
             * For java.util.Date, which takes milliseconds, parse with Long.parseLong and multiply
             * by 1000L: "1500000000" becomes 1500000000000L; doing it in int would overflow, as
             * the product exceeds 2147483647.
             */
            private String daily_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getDaily_time() {
                return daily_time;
            }

            public void setDaily_time(String daily_time) {
                this.daily_time = daily_time;
            }
        }
    }
}
