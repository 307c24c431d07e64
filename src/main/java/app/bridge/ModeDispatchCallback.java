package app.bridge;

import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity;
import air.ltm.Ireadarabic.search.FilterActivity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Editable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.MutableFlags;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import logging.DebugLog;

/** Shared adapter implementing multiple callback/listener interfaces with mode dispatch. */
public final class ModeDispatchCallback implements OnCanceledListener, Response.ErrorListener, Response.Listener, TabLayoutMediator.TabConfigurationStrategy, TransportScheduleCallback, ListenerSet.IterationFinishedEvent, Consumer, ExoMediaDrm.Provider, Id3Decoder.FramePredicate, Function, CacheKeyFactory, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, Deferred.DeferredHandler, Transformer, ComponentFactory, ImmutableSortedMap.Builder.KeyTranslator
{

    /**
     * Each method with several branches switches on mode. Any unlisted mode takes that method's
     * default branch. Single-behaviour methods ignore mode.
     */
    public final int mode;

    /** Creates a new adapter with the given dispatch mode. */
    public ModeDispatchCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final List a(ComponentRegistrar it) {
        return it.getComponents();
    }

    @Override
    public final Object apply(Object obj) {
        // Modes 12, 17, 18 and 19 have their own branches. Every other mode treats obj as a
        // CrashlyticsReport and returns its JSON encoding.
        switch (mode) {
            case 12: {
                return (Track) obj;
            }
            case 17: {
                Map map = (Map) obj;
                return map.keySet().iterator();
            }
            case 18: {
                String string = (String) obj;
                // Empty strings, and strings failing the MediaType.g.n check, are quoted. Others
                // are returned unchanged. Example: a"b becomes "a\"b".
                if (!MediaType.g.n(string) || string.isEmpty()) {
                    // Wrap in quotes, escaping CR, backslash and quote characters
                    StringBuilder builder = new StringBuilder(string.length() + 16);
                    builder.append('"');
                    for (int index = 0; index < string.length(); ++index) {
                        char char1 = string.charAt(index);
                        // Only CR, backslash and double quote get a backslash. Every other
                        // character, including LF, is copied as is.
                        if (char1 == '\r' || char1 == '\\' || char1 == '"') builder.append('\\');
                        builder.append(char1);
                    }
                    string = builder.append('"').toString();
                }
                return string;
            }
            case 19: {
                return ImmutableMultiset.t((Collection) obj);
            }
            default: {
                CrashlyticsReport report = (CrashlyticsReport) obj;
                DataTransportCrashlyticsReportSender.b.getClass();
                // UTF-8 is a charset every Java platform must support, so forName cannot fail
                // here.
                return CrashlyticsReportJsonTransform.a.encode(report).getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final CornerSize b(CornerSize cornerSize) {
        int i = MaskableFrameLayout.n;
        // Only absolute sizes are wrapped in ClampedCornerSize. Relative and other sizes pass
        // through untouched.
        if (!(cornerSize instanceof AbsoluteCornerSize)) {
            return cornerSize;
        } else {
            AbsoluteCornerSize absoluteCornerSize = (AbsoluteCornerSize) cornerSize;
            return new ClampedCornerSize(absoluteCornerSize.a);
        }
    }

    @Override
    public final void onCanceled() {
        int i = SplashActivity.defaultValue;
    }

    @Override
    public final Object d(ComponentContainer componentContainer) {
        switch (mode) {
            // Mode 27 builds the database component. Any other mode builds the dynamic links
            // component.
            case 27: {
                return DatabaseRegistrar.a(componentContainer);
            }
            default: {
                return FirebaseDynamicLinkRegistrar.a(componentContainer);
            }
        }
    }

    @Override
    public final int e(Editable editable) {
        int i = TextInputLayout.W0;
        // A null editable counts as length 0.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final String f(Context context) {
        switch (mode) {
            // Mode 20 reports the target SDK and mode 21 the minimum SDK. Each gives "" when no
            // ApplicationInfo is available.
            case 20: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    return String.valueOf(applicationInfo.targetSdkVersion);
                } else {
                    return "";
                }
            }
            case 21: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices report
                // "".
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                    return String.valueOf(applicationInfo.minSdkVersion);
                } else {
                    return "";
                }
            }
            case 22: {
                int sdkInt = Build.VERSION.SDK_INT;
                // Checks run in this order and the first match wins. The automotive and embedded
                // feature names are only queried from API 23 and 26 respectively.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                } else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded";
                } else {
                    return "";
                }
            }
            default: {
                String packageName = context.getPackageName();
                // The installer name is null when unknown, for example after sideloading, and that
                // case yields "".
                String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
                String installer = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                return installer;
            }
        }
    }

    @Override
    public final void g(DrmSessionEventListener.EventDispatcher eventDispatcher) {
        switch (mode) {
            case 8: {
                eventDispatcher.f();
                break;
            }
            default: {
                eventDispatcher.b();
                break;
            }
        }
    }

    @Override
    public final boolean h(int majorVersion, int id0, int id1, int id2, int id3) {
        // Every mode except 11 matches nothing. For major version 2 the fourth id is not compared,
        // since ID3v2.2 frame ids have three characters.
        boolean matchMappedSignatures = false;
        switch (mode) {
            case 11: {
                matchMappedSignatures = id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                        || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
                break;
            }
            default:
                break;
        }
        return matchMappedSignatures;
    }

    @Override
    public final void i(Provider provider) {
    }

    @Override
    public final void j(Player.EventListener listener, MutableFlags flags) {
        switch (mode) {
            case 6: {
                // In mode 6, flags must be a Player.Events or this cast throws.
                Player.Events events = (Player.Events) flags;
                listener.y(events);
                break;
            }
            default: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                AnalyticsListener.Events events = (AnalyticsListener.Events) flags;
                break;
            }
        }
    }

    @Override
    public final void l(Exception e) {
    }

    @Override
    public final void m(TabLayout.Tab tab) {
        int i = FilterActivity.DEFAULT_TAB_INDEX;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Mode 1 only prints the stack trace. Every other mode also logs through DebugLog.
        switch (mode) {
            case 1: {
                int i = UploadedContentViewerActivity.REQUEST_NONE;
                volleyError.printStackTrace();
                break;
            }
            default: {
                int i = UploadedContentViewerActivity.REQUEST_NONE;
                volleyError.printStackTrace();
                DebugLog.logError();
                break;
            }
        }
    }

    @Override
    public final void onResponse(Object o) {
        int i = UploadedContentViewerActivity.REQUEST_NONE;
        DebugLog.logDebug();
    }

    /** Creates the player event adapter (mode 6). */
    public ModeDispatchCallback(BasePlayer player) {
        // The player is not stored. This constructor always selects mode 6, the branch j forwards
        // events in.
        this.mode = 6;
    }
}
