/*
 * Framework constants. Language pairs each value with a code string, and getName returns that
 * code: ZH_CH gives zh-cn, not the enum name.
 */
package com.dh.framework.constant;

/**
 * 框架常量
 */
public class DHConst {

    public enum Language {
        DEFAULT("default"), ZH_CH("zh-cn");

        private final String name;

        Language(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
