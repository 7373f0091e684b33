/*
 * An EditText whose four constructors each unwrap a ProxyContextImpl to its base context before
 * handing it to the framework superclass. Each then sets the text color and hint color from named
 * colors looked up through ReflectResource. The lookups use the original context argument, which
 * may still be the proxy, not the unwrapped one. No other behavior is added beyond this setup.
 */
package com.calvira.sdk.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calvira.sdk.resource.ProxyContextImpl;
import com.calvira.sdk.resource.ReflectResource;

public class XJEditText extends EditText {

    public XJEditText(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context);
        // Text takes the "gray_color" resource and hints take "text_color", both resolved by name
        // at construction time.
        setTextColor(ReflectResource.getInstance(context).getColor("gray_color"));
        setHintTextColor(ReflectResource.getInstance(context).getColor("text_color"));
    }

    public XJEditText(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context, attrs);
        setTextColor(ReflectResource.getInstance(context).getColor("gray_color"));
        setHintTextColor(ReflectResource.getInstance(context).getColor("text_color"));
    }

    public XJEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context, attrs,
                defStyleAttr);
        setTextColor(ReflectResource.getInstance(context).getColor("gray_color"));
        setHintTextColor(ReflectResource.getInstance(context).getColor("text_color"));
    }


    /**
     * The four-argument superclass constructor exists only from API 21. The annotation only
     * silences the lint check, so this overload must be used only on such devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XJEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context, attrs,
                defStyleAttr, defStyleRes);
        setTextColor(ReflectResource.getInstance(context).getColor("gray_color"));
        setHintTextColor(ReflectResource.getInstance(context).getColor("text_color"));
    }
}
