/*
 * Plain holder for a reply envelope with getters and setters only. status is an int for direct
 * comparison, while result stays text, so one envelope type serves every endpoint and each caller
 * picks the bean to parse it into.
 */
package com.um.umei.bean;

/**
 * 每个接口返回的外层：status、msg，以及 result（对象、数组或字符串，都按 JSON 文本保存）。
 */
public class BaseBean {
    private int status;  //200 成功
    private String msg;
    private String result;  //再用 parseObject / parseArray 解析

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
