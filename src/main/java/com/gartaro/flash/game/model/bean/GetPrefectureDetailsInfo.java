/*
 * A class with no members apart from two empty nested classes, TopicBean and MyBean.
 */
package com.gartaro.flash.game.model.bean;

public class GetPrefectureDetailsInfo {

    public static class TopicBean {
    }

    public static class MyBean {
    }
}
