/*
 * Maps one record's detail: code and msg from All_bean, then data.info with the record's type,
 * seller, buyer, amount, date, code and number, all as strings. It nests one level deeper than
 * record_list_bean (data.info rather than data.list). InfoBean repeats ListBean's sell, money,
 * number and day and adds type, buy and code, but has no id.
 */
package com.evvemex.evvemex.bean;

/**
 * record_show answer: one invoice record.
 */
public class record_show_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no info object, so check it before reading any field.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String type;
            private String sell;
            private String buy;
            private String money;
            private String day;
            /**
             * This String code is the record's own field, separate from the outer answer's int
             * code in All_bean.
             */
            private String code;
            private String number;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSell() {
                return sell;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }

            public String getBuy() {
                return buy;
            }

            public void setBuy(String buy) {
                this.buy = buy;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
