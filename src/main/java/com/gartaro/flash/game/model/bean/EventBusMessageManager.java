/*
 * Serves as a message object carrying an int code from the constants below plus whichever payload
 * fields the chosen constructor fills. Each constructor sets messageIndex and a different subset
 * of fields; the rest stay null or 0, so a receiver must branch on messageIndex before reading a
 * payload.
 */
package com.gartaro.flash.game.model.bean;

public class EventBusMessageManager {
    /**
     * Codes run from 0 to 9 with no repeats, though listed out of numeric order; a new code must
     * avoid all ten.
     */
    public static final int MessageNoticePostPublishSuccess = 7;//发表帖子成功，之后刷新其他页面
    public static final int MessageNoticeUpdateAllPostView = 9;//刷新所有帖子页面
    public static final int MessageNoticeCommentThumbUp = 1;//评论页面，点赞，通知消息列表，评论页更新视图
    public static final int MessageNoticePostCommentThumbUp = 0;//帖子列表，评论点赞，更新帖子列表，评论，点赞视图
    public static final int MessageNoticeCommentSuccess = 2;//评论页面成功，通知消息列表更新视图
    public static final int MessageNoticeDeletePost = 8;//帖子列表，删除帖子，更新帖子列表，评论，点赞视图
    public static final int MessageNoticeDeletePostOrDeleteComment = 3;//帖子列表，删除消息，通知刷新帖子列表视图
    public static final int MessageNoticeAttentionPrefecture = 4;//帖子列表，关注专区，通知刷新帖子列表视图
    public static final int MessageNoticeGoToPrefecture = 5;//点击头部专区，滑动到专区位置
    public static final int MessageNoticeChooseMyPrefecture = 6;//我的专区选择到发表界面，之后通知发表界面显示之前的板块
    public GetPrefectureDetailsInfo.TopicBean topicBean;//Message传值
    public GetPrefectureDetailsInfo.MyBean myTopicBean;//Message传值
    public int messageIndex;//Message传值
    public String noticeObj;//Message传值
    public int position;//Message传值
    public int flag;
    public int type;
    public String puid;
    public String id;

    public EventBusMessageManager(int messageIndex, String noticeObj) {
        this.messageIndex = messageIndex;
        this.noticeObj = noticeObj;
    }

    public EventBusMessageManager(int messageIndex, String id, int type, String puid, int flag) {
        this.messageIndex = messageIndex;
        this.id = id;
        this.type = type;
        this.puid = puid;
        this.flag = flag;
    }

    /**
     * This overload and the next differ only by the second parameter's type, so calling with a
     * bare null there is ambiguous and will not compile without a cast.
     */
    public EventBusMessageManager(int messageIndex, GetPrefectureDetailsInfo.TopicBean topicBean, int position) {
        this.messageIndex = messageIndex;
        this.topicBean = topicBean;
        this.position = position;
    }

    public EventBusMessageManager(int messageIndex, GetPrefectureDetailsInfo.MyBean myTopicBean, int position) {
        this.messageIndex = messageIndex;
        this.myTopicBean = myTopicBean;
        this.position = position;
    }
}
