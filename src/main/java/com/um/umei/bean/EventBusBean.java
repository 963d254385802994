package com.um.umei.bean;

/**
 * EventBus 消息，不从 JSON 解析；tag 为 "search" 时 content 是搜索内容。
 */
public class EventBusBean {
    private String tag;
    private String content;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
