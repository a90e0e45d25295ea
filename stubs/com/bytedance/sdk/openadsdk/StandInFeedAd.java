/*
 * Serves one feed ad per code id. Its view comes from TTAdNative.adView, and slots.json is read
 * once into a static object that every instance shares. A slot whose setting has render "self"
 * keeps that setting as its creative, and the text, icon, interaction, compliance and video
 * getters read from it. Express slots get fixed values or null instead. Show reports wait until
 * the view in question is attached to a window. Clicks, and a long press for dislike, are set
 * directly on the views.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdManager;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the ByteDance (Pangle/GroMore) ad SDK, com.bytedance.sdk.openadsdk: an ad
 * service is not rebuilt here. Its "ads" are plain views, and it reports load, show, click, close
 * and reward through the listeners the app hands it.
 * A feed ad is express (a view that renders itself) unless the platform setting, slots.json beside
 * this class, marks its code id "self" rendered: then it carries that slot's creative (texts,
 * icon, interaction type, video and compliance info) for the app to bind to its own layout.
 */
final class StandInFeedAd implements TTFeedAd {
    private static JSONObject slots;
    private final String codeId;
    private final View view;
    private final MediationAdManager manager;
    /** The slot's self-render setting; null for an express slot. */
    private final JSONObject creative;
    private MediationExpressRenderListener expressListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    StandInFeedAd(Context context, String codeId) {
        this.codeId = codeId;
        this.view = TTAdNative.adView(context, codeId, "信息流");
        JSONObject setting = slots().optJSONObject(codeId);
        this.creative = setting != null && "self".equals(setting.optString("render")) ? setting : null;
        this.manager = new MediationAdManager(codeId, creative == null);
    }

    private static synchronized JSONObject slots() {
        if (slots == null) {
            try (InputStream in = StandInFeedAd.class.getResourceAsStream("slots.json")) {
                slots = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("slots.json", e);
            }
        }
        return slots;
    }

    /** Shown once the view is in a window: now if it is, else when it is attached. */
    private void onShown(View view, Runnable show) {
        if (view.isAttachedToWindow()) {
            TTAdNative.MAIN.post(show);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                show.run();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public MediationAdManager getMediationManager() {
        return manager;
    }

    public String getTitle() {
        return creative == null ? "广告" : creative.optString("title");
    }

    public String getDescription() {
        return creative == null ? "stand-in ad " + codeId : creative.optString("description");
    }

    public String getSource() {
        return creative == null ? "stand-in" : creative.optString("source");
    }

    public TTImage getIcon() {
        return creative == null || !creative.has("icon") ? null : new TTImage(creative.optString("icon"));
    }

    public int getInteractionType() {
        return creative == null ? 2 : creative.optInt("interactionType", 2);
    }

    public String getButtonText() {
        return creative == null ? null : creative.optString("buttonText", null);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, AdInteractionListener listener, MediationViewBinder binder) {
        for (View click : clickViews) {
            if (click != null) {
                click.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        for (View creativeView : creativeViews) {
            if (creativeView != null) {
                creativeView.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        onShown(container, () -> listener.onAdShow(this));
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        expressListener = listener;
    }

    /** Renders at once; the show and clicks follow the view. */
    public void render() {
        view.setOnClickListener(v -> expressListener.onAdClick());
        onShown(view, expressListener::onAdShow);
        TTAdNative.MAIN.post(() -> expressListener.onRenderSuccess(view, -1, -2, true));
    }

    /** A long press is the dislike. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
        view.setOnLongClickListener(v -> {
            dislikeCallback.onSelected(0, "不感兴趣", false);
            return true;
        });
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
            private DislikeInteractionCallback callback;

            /** A dialog with one reason, tagged "dislike"; cancelling it is onCancel. */
            public void showDislikeDialog() {
                Dialog dialog = new Dialog(activity);
                TextView reason = new TextView(activity);
                reason.setText("不感兴趣");
                reason.setPadding(48, 48, 48, 48);
                reason.setTag("dislike");
                reason.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onSelected(0, "不感兴趣", false);
                    }
                });
                dialog.setContentView(reason);
                dialog.setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                });
                dialog.show();
            }

            public void setDislikeInteractionCallback(DislikeInteractionCallback dislike) {
                callback = dislike;
            }
        };
    }

    public void destroy() {
        view.setOnClickListener(null);
    }

    public ComplianceInfo getComplianceInfo() {
        JSONObject info = creative == null ? null : creative.optJSONObject("compliance");
        if (info == null) {
            return null;
        }
        return new ComplianceInfo() {
            public String getAppName() {
                return info.optString("appName");
            }

            public String getDeveloperName() {
                return info.optString("developerName");
            }

            public String getPrivacyUrl() {
                return info.optString("privacyUrl");
            }

            public String getAppVersion() {
                return info.optString("appVersion");
            }

            public Map<String, String> getPermissionsMap() {
                JSONObject permissions = info.optJSONObject("permissions");
                if (permissions == null) {
                    return null;
                }
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = permissions.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, permissions.optString(key));
                }
                return map;
            }
        };
    }

    /** The slot's video, which the app plays itself; its reports go to the log. */
    public CustomizeVideo getCustomVideo() {
        if (creative == null || !creative.has("video")) {
            return null;
        }
        return new CustomizeVideo() {
            public String getVideoUrl() {
                return creative.optString("video");
            }

            public void reportVideoStart() {
                Log.i("StandInFeedAd", codeId + " video start");
            }

            public void reportVideoFinish() {
                Log.i("StandInFeedAd", codeId + " video finish");
            }

            public void reportVideoError(long position, int what, int extra) {
                Log.i("StandInFeedAd", codeId + " video error " + what + " at " + position);
            }
        };
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }

    /**
     * This stub drops the listener, so no video events ever reach it, whereas the SDK reports
     * video load, start and completion to it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    /**
     * This stub drops the listener, so no download progress is ever reported, unlike the SDK,
     * which reports download states for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
