// Stand-in for the Zenvoto SDK's ZenvotoConfig (com.zenvoto.config): application, application code, merchant id.
package com.zenvoto.config;

import android.app.Application;

public class ZenvotoConfig {
    public final Application application;
    public final String applicationCode, merchantId;
    public ZenvotoConfig(Application application, String applicationCode, String merchantId) {
        this.application = application; this.applicationCode = applicationCode; this.merchantId = merchantId;
    }
}
