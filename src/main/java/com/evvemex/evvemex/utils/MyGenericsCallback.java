/*
 * Turns an HTTP response body into T with fastjson. T is read at run time from the generic
 * superclass, so this works only when a subclass fixes T, as in new
 * MyGenericsCallback<Login_bean>() {...}; a subclass that leaves T open fails at the cast or the
 * lookup.
 */
package com.evvemex.evvemex.utils;

import com.alibaba.fastjson.JSON;
import com.always.library.Http.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the answer's JSON body into T, the type argument of the anonymous subclass.
 */
public abstract class MyGenericsCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = JSON.parseObject(response.body().string(), type);
        // A body that parses to null, such as an empty one, becomes an error rather than a null
        // result.
        if (result == null) {
            throw new IllegalStateException("empty answer");
        }
        return result;
    }
}
