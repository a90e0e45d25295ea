package app.account.callback.ads;

import android.os.CountDownTimer;

import app.account.callback.adutils.FeedAdUtils;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Ref;

@Metadata(d1 = "\0\u0019\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\u0007", d2 = {"com/hhjz/adlib/adUtils/FeedAdUtils$addTimeSkip$1",
        "Landroid/os/CountDownTimer;", "onFinish", "", "onTick", "millisUntilFinished", "", "adlib_release"}, k = 1, mv = {1,
        6, 0}, xi = 48)
public final class TimeSkipTimer extends CountDownTimer {
    public final Ref.ObjectRef<TextView> textHolder;
    public final FeedAdUtils feedAdUtils;

    public TimeSkipTimer(Ref.ObjectRef<TextView> textHolder, FeedAdUtils feedAdUtils, long millisInFuture) {
        super(millisInFuture, 1000);
        this.textHolder = textHolder;
        this.feedAdUtils = feedAdUtils;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textHolder.element.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        FeedAdUtils.removeAdView(feedAdUtils);
    }
}
