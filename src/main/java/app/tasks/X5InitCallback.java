/*
 * Pre-init callback for the QbSdk web core: completion of core init is ignored, and a toast
 * appears only when view initialisation reports success, so a failure stays silent.
 */
package app.tasks;

import bad.app.tv.hp.R;

import com.tencent.smtt.sdk.QbSdk;

public final class X5InitCallback implements QbSdk.PreInitCallback {
    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public final void onCoreInitFinished() {
    }

    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public final void onViewInitFinished(boolean success) {
        if (success) {
            toast.Toasts.showResource(R.string.x5webview_enabled);
        }
    }
}
