// Stand-in for the MSA OAID SDK (miit_mdid): reads the OAID from the system property "mdid.oaid",
// else derives the ids from ANDROID_ID, and reports them on the main looper.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    // Returns 0 when the ids will be reported to the listener, -1 without context or listener.
    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        if (context == null || listener == null) {
            return -1;
        }
        final Supplier supplier = Supplier.read(context.getApplicationContext());
        if (isLogOn) {
            android.util.Log.d("MdidSdkHelper", "InitSdk supported=" + supplier.supported);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(supplier.supported, supplier);
            }
        });
        return 0;
    }

    static final class Supplier implements IdSupplier {
        final boolean supported;
        final String oaid;
        final String vaid;
        final String aaid;

        private Supplier(boolean supported, String oaid, String vaid, String aaid) {
            this.supported = supported;
            this.oaid = oaid;
            this.vaid = vaid;
            this.aaid = aaid;
        }

        static Supplier read(Context context) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String packageName = context.getPackageName();
            // The OAID here comes from a system property or, failing that, from a name-based UUID
            // of ANDROID_ID. The real MSA SDK instead asks the phone maker's identifier service
            // for these ids and does not derive them from ANDROID_ID.
            String oaid = System.getProperty("mdid.oaid");
            if (oaid == null || oaid.isEmpty()) {
                if (androidId == null || androidId.isEmpty()) {
                    return new Supplier(false, "", "", "");
                }
                oaid = uuid("oaid:" + androidId);
            }
            String seed = androidId == null || androidId.isEmpty() ? oaid : androidId;
            return new Supplier(true, oaid, uuid("vaid:" + seed + ":" + packageName), uuid("aaid:" + seed + ":" + packageName));
        }

        private static String uuid(String seed) {
            return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        }

        @Override
        public boolean isSupported() {
            return supported;
        }

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return vaid;
        }

        @Override
        public String getAAID() {
            return aaid;
        }
    }
}
