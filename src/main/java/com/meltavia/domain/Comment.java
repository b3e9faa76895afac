/*
 * Holds one comment on a topic: the commenter's id, nickname and avatar, the text, its creation
 * time and, when isReply is true, the id, user, nickname, avatar and text of the comment it
 * answers. Accessors are uneven: several fields have only a setter, while id, createAt and
 * replyStatus have only a getter. So the shown methods can write some values and read others, but
 * never both for those fields.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Comment implements Serializable {
    private String id;
    private String userId;
    private String userNickname;
    private String avatar;
    private String avatarId;
    private String topicId;
    private String topicType;
    private String content;
    /**
     * A String read as stored; nothing here parses or checks its time format.
     */
    private String createAt;
    /**
     * A primitive, so it reads false when never set; the pair getIsReply and setIsReply gives the
     * bean property name isReply, not reply.
     */
    private boolean isReply;
    /**
     * Unlike the other reply fields, replyStatus has a getter and no setter.
     */
    private String replyStatus;
    private String replyId;
    private String replyUserId;
    private String replyNickname;
    private String replyAvatar;
    private String replyAvatarId;
    private String replyContent;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public boolean getIsReply() {
        return isReply;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public void setReplyAvatar(String replyAvatar) {
        this.replyAvatar = replyAvatar;
    }

    public void setReplyAvatarId(String replyAvatarId) {
        this.replyAvatarId = replyAvatarId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
