/*
 * Extends the common response fields with a typed payload, which may be null.
 */
package cn.valvavio.apilibrary.base;

/**
 * @param <T> data 字段的类型
 */
public class BaseDataBean<T> extends BaseBean {

    private T data;


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
