package com.talnotro.hcnetsdk;

public final class R {
    private R() {}
    /**
     * 字符串资源文件，存储在string.xml文件当中
     */
    public static final class string {
        /**
         * @Description :  App名称
         * */
        public static final int app_name = 2131820571;

        private string(){

        }
    }
}
