/*
 * JSON and form-POST helpers. objToString and dataSwitch convert with one shared Gson instance.
 * doPost sends URL-encoded UTF-8 form parameters and returns the response body as text, passing
 * any failure on to the caller.
 */
package com.calvira.sdk.http;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.util.List;

/**
 * 描述:网络请求工具，对象与JSON互转，表单POST
 */
public class HttpToolkit {

    /**
     * Gson instances are thread-safe, so this single static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    /**
     * 对象转JSON字符串
     */
    public static String objToString(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 以表单方式POST，返回响应内容。
     * SDK接口走http，连接管理只注册http：默认客户端会加载SSLConnectionSocketFactory，
     * 而系统自带的旧版org.apache.http.conn.ssl类与之冲突(NoSuchFieldError)。
     */
    public static String doPost(String url, List<NameValuePair> params) throws Exception {
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        // A new client is built for each call. It is closed together with the response by
        // try-with-resources once the body is read or an exception leaves the block, so no
        // connection is kept between calls.
        try (CloseableHttpClient client = HttpClients.custom()
                .setConnectionManager(new BasicHttpClientConnectionManager(
                        RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                                .build()))
                .build();
             CloseableHttpResponse response = client.execute(post)) {
            // UTF-8 is used as the fallback when the response names no charset.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
    }

    /**
     * JSON字符串转对象
     */
    public static <T> T dataSwitch(String json, Class<T> clazz) {
        // The field names of clazz must match the JSON keys. Unknown keys are ignored, and missing
        // keys leave fields at their defaults.
        return GSON.fromJson(json, clazz);
    }
}
