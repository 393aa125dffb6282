/*
 * Builds a plain form POST: each mParams entry becomes a form field and each mHeaders entry a
 * header, with the tag attached when set. No default fields and no JSON data field are added.
 */
package android.support.network;

import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

final class PostHttp extends BaseHttp {

    protected PostHttp(OlaRequest olaRequest) {
        super(olaRequest);
    }

    @Override
    public Request build(OlaRequest olaRequest) {
        Request.Builder builder = new Request.Builder();

        FormBody.Builder formBuilder = new FormBody.Builder();

        // The null URL is only logged before building continues.
        if (olaRequest.mUrl == null) {
            LogUtil.i("", "http--- url 为空");
        }

        if (olaRequest.mTag != null) {
            builder.tag(olaRequest.mTag);
        }

        // FormBody.Builder appends, so fields follow the map's iteration order.
        for (Map.Entry<String, String> map : olaRequest.mParams.entrySet()) {
            formBuilder.add(map.getKey(), map.getValue());
        }

        for (Map.Entry<String, String> map : olaRequest.mHeaders.entrySet()) {
            builder.addHeader(map.getKey(), map.getValue());
        }

        builder.url(olaRequest.mUrl);
        return builder.post(formBuilder.build()).build();
    }
}
