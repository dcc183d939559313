/*
 * Maps one page of the record list: code and msg from All_bean, then data.list of ListBean
 * entries. Each entry is one invoice record summary, with an int id and the seller, amount,
 * invoice number and date as strings.
 */
package com.evvemex.evvemex.bean;

import java.util.List;

/**
 * record_list answer: one page of invoice records.
 */
public class record_list_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null if the answer has no list key, while an empty page gives an empty list, so both
         * need handling before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The only int field, so an id missing from the answer reads as 0, not null.
             */
            private int id;
            private String sell;
            /**
             * The amount is text; sums need it parsed first.
             */
            private String money;
            private String number;
            private String day;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSell() {
                return sell;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }
        }
    }
}
