/*
 * Routes each persistence request for a fixed set of 39 model classes to the static method of the
 * matching proxy class, so callers can work with any registered class through one object. Every
 * entry point first settles on a model class, taken from a Class argument, from a simple class
 * name, or from an object (a RealmObjectProxy instance stands for its superclass), then walks an
 * if-chain that compares it with Class.equals until one branch returns or delegates. The only
 * shared state is the unmodifiable MODEL_CLASSES set, plus the object context held by BaseRealm,
 * which newInstance fills before building a proxy and clears afterwards. Collection inserts
 * classify only their first element and hand the rest of the iterator to that same proxy. A class
 * outside the set ends in the exception from getMissingProxyClassException, and none of the listed
 * classes is treated as embedded.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module covering the model classes it lists. It holds no instance
 * state, so one instance can serve any caller, and every method is a lookup from a model class to
 * its proxy. The same 39 classes appear, in the same order, in the static set, in the schema map
 * and in every if-chain below. A model class added to or removed from one of those places has to
 * be changed in all of them. If it is not, a class can appear in getModelClasses yet fall through
 * to getMissingProxyClassException in some other method.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of every model class this mediator can dispatch. It is assigned once in the static
     * block and wrapped as unmodifiable, so getModelClasses can hand out the same instance without
     * any caller being able to add or remove classes. Membership here does not route anything by
     * itself: each dispatch method has its own hard-coded branch per class. A class listed here
     * but missing from a chain would still reach the missing-proxy exception in that method.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 39 matches the number of add calls below. HashSet passes it to a
        // HashMap, which rounds the table up to the next power of two, 64 buckets. With the
        // default load factor of 0.75 the resize threshold is 48, and 39 entries stay below it, so
        // filling the set never triggers a rehash. The capacity is only a sizing hint and does not
        // limit the set to 39 entries.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(39);
        // Classes are added in the same order as the branches in every dispatch method, which
        // keeps the listings easy to compare side by side. A HashSet does not keep insertion
        // order, so anyone iterating getModelClasses sees them in hash order, not in this order.
        // Adding the same class twice would leave the set unchanged, because set membership
        // ignores duplicates.
        modelClasses.add(com.tsm.branded.model.AlertPromo.class);
        modelClasses.add(com.tsm.branded.model.OnAir.class);
        modelClasses.add(com.tsm.branded.model.RecentlyPlayedSong.class);
        modelClasses.add(com.tsm.branded.model.ScavengerHuntCompleted.class);
        modelClasses.add(com.tsm.branded.model.DeepLinkButton.class);
        modelClasses.add(com.tsm.branded.model.Vertical.class);
        modelClasses.add(com.tsm.branded.model.Contact.class);
        modelClasses.add(com.tsm.branded.model.PodcastPlaylist.class);
        modelClasses.add(com.tsm.branded.model.WeatherForecast.class);
        modelClasses.add(com.tsm.branded.model.AlarmSound.class);
        modelClasses.add(com.tsm.branded.model.Article.class);
        modelClasses.add(com.tsm.branded.model.UserPodcast.class);
        modelClasses.add(com.tsm.branded.model.StreamingPlayer.class);
        modelClasses.add(com.tsm.branded.model.SiteInfo.class);
        modelClasses.add(com.tsm.branded.model.UserPodcastFilter.class);
        modelClasses.add(com.tsm.branded.model.AlertChannel.class);
        modelClasses.add(com.tsm.branded.model.OnAirSchedule.class);
        modelClasses.add(com.tsm.branded.model.ScavengerHuntSettings.class);
        modelClasses.add(com.tsm.branded.model.Landmark.class);
        modelClasses.add(com.tsm.branded.model.AlarmDate.class);
        modelClasses.add(com.tsm.branded.model.Social.class);
        modelClasses.add(com.tsm.branded.model.Alert.class);
        // Each add goes through Class.equals and hashCode, which for Class objects are
        // identity-based. Two classes with the same name loaded by different class loaders would
        // therefore count as two entries here, and would also fail to match each other in the
        // dispatch chains.
        modelClasses.add(com.tsm.branded.model.HomeButton.class);
        modelClasses.add(com.tsm.branded.model.LandingCouponClaimed.class);
        modelClasses.add(com.tsm.branded.model.CategoryTopic.class);
        modelClasses.add(com.tsm.branded.model.MenuItem.class);
        modelClasses.add(com.tsm.branded.model.UserLocation.class);
        modelClasses.add(com.tsm.branded.model.Setting.class);
        modelClasses.add(com.tsm.branded.model.ScavengerHuntChallenge.class);
        modelClasses.add(com.tsm.branded.model.ArticleSummary.class);
        modelClasses.add(com.tsm.branded.model.PreRoll.class);
        modelClasses.add(com.tsm.branded.model.WeatherLocation.class);
        modelClasses.add(com.tsm.branded.model.Podcast.class);
        modelClasses.add(com.tsm.branded.model.Landing.class);
        modelClasses.add(com.tsm.branded.model.Widget.class);
        modelClasses.add(com.tsm.branded.model.SavedArticle.class);
        modelClasses.add(com.tsm.branded.model.Alarm.class);
        modelClasses.add(com.tsm.branded.model.MessageHistory.class);
        // Last of the 39 registrations. Together with the HashSet sizing above, this is the entry
        // count that keeps the table at 64 buckets. A fortieth class would still fit under the
        // threshold of 48 without a rehash, but it would also need a branch in every chain below.
        modelClasses.add(com.tsm.branded.model.Sponsorship.class);
        // The mutable HashSet is reachable only through the local variable, which goes out of
        // scope when the static block ends. The unmodifiable view is therefore the only handle on
        // these classes after class initialisation. Calls such as add or remove on the returned
        // set throw UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds, for each model class, the schema description its proxy expects, keyed by the model
     * class. A new HashMap is created and filled on every call, so each caller gets its own map
     * and may change it without affecting later calls. Every proxy's getExpectedObjectSchemaInfo
     * is invoked each time; nothing is memoised here. A class absent from this map gets no
     * expected schema entry from this method, even if it appears in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the class set: a capacity of 39 gives 64 buckets and a resize threshold of
        // 48, so the 39 puts below run without a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(39);
        // Keys are the model classes themselves, not their proxies. Code that looks up this map
        // must pass the model class; a managed instance's getClass would be the proxy subclass and
        // would not be found.
        map.put(com.tsm.branded.model.AlertPromo.class, com_tsm_branded_model_AlertPromoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.OnAir.class, com_tsm_branded_model_OnAirRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.RecentlyPlayedSong.class, com_tsm_branded_model_RecentlyPlayedSongRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.ScavengerHuntCompleted.class, com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.DeepLinkButton.class, com_tsm_branded_model_DeepLinkButtonRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Vertical.class, com_tsm_branded_model_VerticalRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Contact.class, com_tsm_branded_model_ContactRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.PodcastPlaylist.class, com_tsm_branded_model_PodcastPlaylistRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.WeatherForecast.class, com_tsm_branded_model_WeatherForecastRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.AlarmSound.class, com_tsm_branded_model_AlarmSoundRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Article.class, com_tsm_branded_model_ArticleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.UserPodcast.class, com_tsm_branded_model_UserPodcastRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.StreamingPlayer.class, com_tsm_branded_model_StreamingPlayerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.SiteInfo.class, com_tsm_branded_model_SiteInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.UserPodcastFilter.class, com_tsm_branded_model_UserPodcastFilterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.AlertChannel.class, com_tsm_branded_model_AlertChannelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.OnAirSchedule.class, com_tsm_branded_model_OnAirScheduleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.ScavengerHuntSettings.class, com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Landmark.class, com_tsm_branded_model_LandmarkRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.AlarmDate.class, com_tsm_branded_model_AlarmDateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Social.class, com_tsm_branded_model_SocialRealmProxy.getExpectedObjectSchemaInfo());
        // HashMap.put replaces any earlier value for an equal key without an error. If a class
        // were accidentally listed twice, the later proxy's schema info would silently win, and
        // the map would hold 38 entries instead of 39.
        map.put(com.tsm.branded.model.Alert.class, com_tsm_branded_model_AlertRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.HomeButton.class, com_tsm_branded_model_HomeButtonRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.LandingCouponClaimed.class, com_tsm_branded_model_LandingCouponClaimedRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.CategoryTopic.class, com_tsm_branded_model_CategoryTopicRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.MenuItem.class, com_tsm_branded_model_MenuItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.UserLocation.class, com_tsm_branded_model_UserLocationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Setting.class, com_tsm_branded_model_SettingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.ScavengerHuntChallenge.class, com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.ArticleSummary.class, com_tsm_branded_model_ArticleSummaryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.PreRoll.class, com_tsm_branded_model_PreRollRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.WeatherLocation.class, com_tsm_branded_model_WeatherLocationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Podcast.class, com_tsm_branded_model_PodcastRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Landing.class, com_tsm_branded_model_LandingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Widget.class, com_tsm_branded_model_WidgetRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.SavedArticle.class, com_tsm_branded_model_SavedArticleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.Alarm.class, com_tsm_branded_model_AlarmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.tsm.branded.model.MessageHistory.class, com_tsm_branded_model_MessageHistoryRealmProxy.getExpectedObjectSchemaInfo());
        // Final entry. The map now holds exactly one value for each of the 39 distinct model
        // classes listed in MODEL_CLASSES.
        map.put(com.tsm.branded.model.Sponsorship.class, com_tsm_branded_model_SponsorshipRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map is the mutable HashMap itself, not a read-only view. That differs from
        // getModelClasses, which returns an unmodifiable set.
        return map;
    }

    /**
     * Builds the ColumnInfo for one model class by delegating to that class's proxy, passing along
     * the whole OsSchemaInfo it was given. The class argument decides which proxy is used;
     * schemaInfo is not examined here. The first matching branch returns, so at most one proxy's
     * createColumnInfo runs per call.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass is inherited from RealmProxyMediator and runs before any comparison, so
        // whatever argument checks it makes happen before a proxy is chosen. The chain itself
        // calls clazz.equals, so without a non-null class the first comparison would throw.
        checkClass(clazz);

        // Matching uses Class.equals, which is identity for Class objects: only the exact model
        // class matches. A proxy subclass or a user subclass of AlertPromo passed here would not
        // match this or any branch, and would reach the throw at the end.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return com_tsm_branded_model_AlertPromoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return com_tsm_branded_model_OnAirRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return com_tsm_branded_model_RecentlyPlayedSongRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return com_tsm_branded_model_DeepLinkButtonRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return com_tsm_branded_model_VerticalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return com_tsm_branded_model_ContactRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return com_tsm_branded_model_PodcastPlaylistRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return com_tsm_branded_model_WeatherForecastRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return com_tsm_branded_model_AlarmSoundRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return com_tsm_branded_model_ArticleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return com_tsm_branded_model_UserPodcastRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return com_tsm_branded_model_StreamingPlayerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return com_tsm_branded_model_SiteInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return com_tsm_branded_model_UserPodcastFilterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return com_tsm_branded_model_AlertChannelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return com_tsm_branded_model_OnAirScheduleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return com_tsm_branded_model_LandmarkRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return com_tsm_branded_model_AlarmDateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return com_tsm_branded_model_SocialRealmProxy.createColumnInfo(schemaInfo);
        }
        // Alert is the 22nd comparison in this chain. AlertPromo (1st) and AlertChannel (16th) are
        // tested earlier but cannot capture it, because each test compares whole Class objects
        // rather than names or prefixes.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return com_tsm_branded_model_AlertRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return com_tsm_branded_model_HomeButtonRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return com_tsm_branded_model_LandingCouponClaimedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return com_tsm_branded_model_CategoryTopicRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return com_tsm_branded_model_MenuItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return com_tsm_branded_model_UserLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return com_tsm_branded_model_SettingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return com_tsm_branded_model_ArticleSummaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return com_tsm_branded_model_PreRollRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return com_tsm_branded_model_WeatherLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return com_tsm_branded_model_PodcastRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return com_tsm_branded_model_LandingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return com_tsm_branded_model_WidgetRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return com_tsm_branded_model_SavedArticleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return com_tsm_branded_model_AlarmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return com_tsm_branded_model_MessageHistoryRealmProxy.createColumnInfo(schemaInfo);
        }
        // Sponsorship is the last of the 39 branches, so asking for its column info performs 39
        // equality checks. Ordering affects only how many comparisons run, never which proxy is
        // chosen, since no class can equal two entries.
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return com_tsm_branded_model_SponsorshipRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 39 listed classes.
        // getMissingProxyClassException returns an exception built from the class, and this method
        // throws it instead of returning null, so callers never receive a missing ColumnInfo.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to the simple name string used to refer to it, such as "Article" for the
     * Article class. The strings returned here are the same literals getClazzImpl compares
     * against, so for each listed class c, getClazzImpl(getSimpleClassNameImpl(c)) yields c again.
     * Renaming a literal in one method and not the other would break that round trip.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs the same inherited argument check as createColumnInfo before any name is picked.
        checkClass(clazz);

        // Names are fixed string literals rather than calls to clazz.getSimpleName. Each literal
        // here matches the Java simple name of its class, but renaming a model class leaves the
        // returned string unchanged unless this literal is edited too.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return "AlertPromo";
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return "OnAir";
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return "RecentlyPlayedSong";
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return "ScavengerHuntCompleted";
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return "DeepLinkButton";
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return "Vertical";
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return "Contact";
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return "PodcastPlaylist";
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return "WeatherForecast";
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return "AlarmSound";
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return "Article";
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return "UserPodcast";
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return "StreamingPlayer";
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return "SiteInfo";
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return "UserPodcastFilter";
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return "AlertChannel";
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return "OnAirSchedule";
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return "ScavengerHuntSettings";
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return "Landmark";
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return "AlarmDate";
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return "Social";
        }
        // "Alert" is returned only for the Alert class itself. AlertPromo returns "AlertPromo"
        // from the first branch and AlertChannel returns "AlertChannel" from the 16th, so none of
        // the three collide.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return "Alert";
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return "HomeButton";
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return "LandingCouponClaimed";
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return "CategoryTopic";
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return "MenuItem";
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return "UserLocation";
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return "Setting";
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return "ScavengerHuntChallenge";
        }
        // ArticleSummary and Article are different classes and get different names,
        // "ArticleSummary" and "Article". The shared prefix has no effect because the branch
        // choice is made on Class identity, not on text.
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return "ArticleSummary";
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return "PreRoll";
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return "WeatherLocation";
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return "Podcast";
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return "Landing";
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return "Widget";
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return "SavedArticle";
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return "Alarm";
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return "MessageHistory";
        }
        // Sponsorship, the last class, is found only after 38 failed comparisons. Every other
        // class is found sooner, according to its position in the list.
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return "Sponsorship";
        }
        // A class outside the 39 gets an exception rather than a guessed name. The name is never
        // derived from the class object, so an unlisted class cannot receive a plausible-looking
        // string.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The reverse of getSimpleClassNameImpl: turns a simple name back into its model class.
     * Matching is by String.equals, so it is case-sensitive and whole-string. "article", "Article
     * " with a trailing space, or a fully qualified name all fall through to the exception.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited checkClassName runs before any comparison, so whatever it rejects is
        // rejected before the chain starts. The comparisons themselves call className.equals and
        // therefore need a non-null String.
        checkClassName(className);

        // Each literal must match the one getSimpleClassNameImpl returns for the same class.
        // Otherwise a name produced by one method would not be accepted by the other.
        if (className.equals("AlertPromo")) {
            return com.tsm.branded.model.AlertPromo.class;
        }
        if (className.equals("OnAir")) {
            return com.tsm.branded.model.OnAir.class;
        }
        if (className.equals("RecentlyPlayedSong")) {
            return com.tsm.branded.model.RecentlyPlayedSong.class;
        }
        if (className.equals("ScavengerHuntCompleted")) {
            return com.tsm.branded.model.ScavengerHuntCompleted.class;
        }
        if (className.equals("DeepLinkButton")) {
            return com.tsm.branded.model.DeepLinkButton.class;
        }
        if (className.equals("Vertical")) {
            return com.tsm.branded.model.Vertical.class;
        }
        if (className.equals("Contact")) {
            return com.tsm.branded.model.Contact.class;
        }
        // "PodcastPlaylist" is tested 8th and "Podcast" 33rd. Because equals compares whole
        // strings, "Podcast" does not stop here and continues to its own branch; "PodcastPlaylist"
        // never reaches the later one.
        if (className.equals("PodcastPlaylist")) {
            return com.tsm.branded.model.PodcastPlaylist.class;
        }
        if (className.equals("WeatherForecast")) {
            return com.tsm.branded.model.WeatherForecast.class;
        }
        // "AlarmSound" (10th), "AlarmDate" (20th) and "Alarm" (37th) share a prefix. Whole-string
        // matching sends each one to its own branch, whatever the order of these checks.
        if (className.equals("AlarmSound")) {
            return com.tsm.branded.model.AlarmSound.class;
        }
        if (className.equals("Article")) {
            return com.tsm.branded.model.Article.class;
        }
        if (className.equals("UserPodcast")) {
            return com.tsm.branded.model.UserPodcast.class;
        }
        if (className.equals("StreamingPlayer")) {
            return com.tsm.branded.model.StreamingPlayer.class;
        }
        if (className.equals("SiteInfo")) {
            return com.tsm.branded.model.SiteInfo.class;
        }
        if (className.equals("UserPodcastFilter")) {
            return com.tsm.branded.model.UserPodcastFilter.class;
        }
        if (className.equals("AlertChannel")) {
            return com.tsm.branded.model.AlertChannel.class;
        }
        if (className.equals("OnAirSchedule")) {
            return com.tsm.branded.model.OnAirSchedule.class;
        }
        if (className.equals("ScavengerHuntSettings")) {
            return com.tsm.branded.model.ScavengerHuntSettings.class;
        }
        if (className.equals("Landmark")) {
            return com.tsm.branded.model.Landmark.class;
        }
        if (className.equals("AlarmDate")) {
            return com.tsm.branded.model.AlarmDate.class;
        }
        if (className.equals("Social")) {
            return com.tsm.branded.model.Social.class;
        }
        // Tracing "Alert": it fails "AlertPromo" at the 1st test and "AlertChannel" at the 16th,
        // then matches here on the 22nd comparison and returns the Alert class.
        if (className.equals("Alert")) {
            return com.tsm.branded.model.Alert.class;
        }
        if (className.equals("HomeButton")) {
            return com.tsm.branded.model.HomeButton.class;
        }
        // "LandingCouponClaimed" is checked 24th, ten places before "Landing" at 34th. Checking
        // the longer name first does not matter here, since "Landing" never equals
        // "LandingCouponClaimed"; the order only sets how many comparisons each lookup costs.
        if (className.equals("LandingCouponClaimed")) {
            return com.tsm.branded.model.LandingCouponClaimed.class;
        }
        if (className.equals("CategoryTopic")) {
            return com.tsm.branded.model.CategoryTopic.class;
        }
        if (className.equals("MenuItem")) {
            return com.tsm.branded.model.MenuItem.class;
        }
        if (className.equals("UserLocation")) {
            return com.tsm.branded.model.UserLocation.class;
        }
        if (className.equals("Setting")) {
            return com.tsm.branded.model.Setting.class;
        }
        if (className.equals("ScavengerHuntChallenge")) {
            return com.tsm.branded.model.ScavengerHuntChallenge.class;
        }
        if (className.equals("ArticleSummary")) {
            return com.tsm.branded.model.ArticleSummary.class;
        }
        if (className.equals("PreRoll")) {
            return com.tsm.branded.model.PreRoll.class;
        }
        if (className.equals("WeatherLocation")) {
            return com.tsm.branded.model.WeatherLocation.class;
        }
        if (className.equals("Podcast")) {
            return com.tsm.branded.model.Podcast.class;
        }
        if (className.equals("Landing")) {
            return com.tsm.branded.model.Landing.class;
        }
        if (className.equals("Widget")) {
            return com.tsm.branded.model.Widget.class;
        }
        // "SavedArticle" matches only here. It is unaffected by the "Article" branch (11th) and
        // the "ArticleSummary" branch (30th), since neither string equals it.
        if (className.equals("SavedArticle")) {
            return com.tsm.branded.model.SavedArticle.class;
        }
        if (className.equals("Alarm")) {
            return com.tsm.branded.model.Alarm.class;
        }
        if (className.equals("MessageHistory")) {
            return com.tsm.branded.model.MessageHistory.class;
        }
        if (className.equals("Sponsorship")) {
            return com.tsm.branded.model.Sponsorship.class;
        }
        // This overload of getMissingProxyClassException takes the name string, because no Class
        // could be found. An unknown name therefore fails with an exception rather than a null
        // return.
        throw getMissingProxyClassException(className);
    }

    /**
     * Creates an empty proxy object of the requested model class bound to the given realm, row and
     * column info. Those inputs are not passed to the proxy's constructor: they are placed in
     * BaseRealm's shared object context just before the no-argument constructor runs, and the
     * context is emptied again in the finally block. Callers must pass an exact model class; a
     * proxy class or subclass falls through to the exception.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is read once and used for both set and clear, so the same instance is
        // filled and then emptied even if BaseRealm.objectContext were consulted elsewhere in
        // between.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. A value of any
            // other type throws ClassCastException inside the try, so the finally block still
            // clears the context. acceptDefaultValue and excludeFields are only stored in the
            // context; this method never reads them.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check comes after the context is set but inside the try, so a rejected
            // class still leaves the context cleared when the exception escapes.
            checkClass(clazz);

            // Each branch builds the proxy with its no-argument constructor, so the realm, row and
            // column info reach it only through the context filled above. Class.cast turns the
            // proxy into E with a runtime check; it succeeds when the proxy is an instance of the
            // requested model class.
            if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
                return clazz.cast(new com_tsm_branded_model_AlertPromoRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
                return clazz.cast(new com_tsm_branded_model_OnAirRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
                return clazz.cast(new com_tsm_branded_model_RecentlyPlayedSongRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
                return clazz.cast(new com_tsm_branded_model_ScavengerHuntCompletedRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
                return clazz.cast(new com_tsm_branded_model_DeepLinkButtonRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
                return clazz.cast(new com_tsm_branded_model_VerticalRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Contact.class)) {
                return clazz.cast(new com_tsm_branded_model_ContactRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
                return clazz.cast(new com_tsm_branded_model_PodcastPlaylistRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
                return clazz.cast(new com_tsm_branded_model_WeatherForecastRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
                return clazz.cast(new com_tsm_branded_model_AlarmSoundRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Article.class)) {
                return clazz.cast(new com_tsm_branded_model_ArticleRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
                return clazz.cast(new com_tsm_branded_model_UserPodcastRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
                return clazz.cast(new com_tsm_branded_model_StreamingPlayerRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
                return clazz.cast(new com_tsm_branded_model_SiteInfoRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
                return clazz.cast(new com_tsm_branded_model_UserPodcastFilterRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
                return clazz.cast(new com_tsm_branded_model_AlertChannelRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
                return clazz.cast(new com_tsm_branded_model_OnAirScheduleRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
                return clazz.cast(new com_tsm_branded_model_ScavengerHuntSettingsRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
                return clazz.cast(new com_tsm_branded_model_LandmarkRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
                return clazz.cast(new com_tsm_branded_model_AlarmDateRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Social.class)) {
                return clazz.cast(new com_tsm_branded_model_SocialRealmProxy());
            }
            // Alert is matched on the 22nd test. The earlier AlertPromo and AlertChannel branches
            // compare different Class objects and cannot build the wrong proxy for it.
            if (clazz.equals(com.tsm.branded.model.Alert.class)) {
                return clazz.cast(new com_tsm_branded_model_AlertRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
                return clazz.cast(new com_tsm_branded_model_HomeButtonRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
                return clazz.cast(new com_tsm_branded_model_LandingCouponClaimedRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
                return clazz.cast(new com_tsm_branded_model_CategoryTopicRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
                return clazz.cast(new com_tsm_branded_model_MenuItemRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
                return clazz.cast(new com_tsm_branded_model_UserLocationRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Setting.class)) {
                return clazz.cast(new com_tsm_branded_model_SettingRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
                return clazz.cast(new com_tsm_branded_model_ScavengerHuntChallengeRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
                return clazz.cast(new com_tsm_branded_model_ArticleSummaryRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
                return clazz.cast(new com_tsm_branded_model_PreRollRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
                return clazz.cast(new com_tsm_branded_model_WeatherLocationRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
                return clazz.cast(new com_tsm_branded_model_PodcastRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Landing.class)) {
                return clazz.cast(new com_tsm_branded_model_LandingRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Widget.class)) {
                return clazz.cast(new com_tsm_branded_model_WidgetRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
                return clazz.cast(new com_tsm_branded_model_SavedArticleRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
                return clazz.cast(new com_tsm_branded_model_AlarmRealmProxy());
            }
            if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
                return clazz.cast(new com_tsm_branded_model_MessageHistoryRealmProxy());
            }
            // Sponsorship is the last branch; a request for it passes 38 failed tests before its
            // proxy is built. The context is still populated at that point, because the finally
            // block only runs once the method returns or throws.
            if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
                return clazz.cast(new com_tsm_branded_model_SponsorshipRealmProxy());
            }
            // An unknown class throws from inside the try, so the finally block below still clears
            // the context before the exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally covers every exit path: normal return, the missing-proxy throw,
            // a failing class check, a bad cast of baseRealm, or an exception from a proxy
            // constructor. Without it, the row and column info from this call would still sit in
            // the context and could be seen by the next object built from it.
            objectContext.clear();
        }
    }

    /**
     * Returns the one unmodifiable set built in the static block, the same instance on every call.
     * Callers can iterate it or test membership but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates it, through the proxy of its model class. The
     * object's class is resolved first: a RealmObjectProxy instance stands for its superclass (for
     * example, a managed Article's proxy class has Article as superclass), while any other object
     * stands for its own class. The update flag, cache and import flags go to the proxy unchanged;
     * this method only chooses the proxy and looks up the column info it needs.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // There is no checkClass call in this method, so a null obj fails with
        // NullPointerException when its class is read. Any class outside the list, including an
        // unmanaged user subclass of a model class, falls through to the missing-proxy exception.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            // The column info comes from the realm's schema, not from the createColumnInfo method
            // above, and is downcast to the proxy's own column-info type. If the schema held some
            // other ColumnInfo subtype for this class, the cast would throw ClassCastException
            // before the proxy is called.
            com_tsm_branded_model_AlertPromoRealmProxy.AlertPromoColumnInfo columnInfo = (com_tsm_branded_model_AlertPromoRealmProxy.AlertPromoColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.AlertPromo.class);
            // Casting obj to the model type works both for an unmanaged instance and for a proxy,
            // because the proxy class was resolved through its superclass. Class.cast on the
            // proxy's result rechecks that it is an E before it is returned.
            return clazz.cast(com_tsm_branded_model_AlertPromoRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.AlertPromo) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            com_tsm_branded_model_OnAirRealmProxy.OnAirColumnInfo columnInfo = (com_tsm_branded_model_OnAirRealmProxy.OnAirColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.OnAir.class);
            return clazz.cast(com_tsm_branded_model_OnAirRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.OnAir) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            com_tsm_branded_model_RecentlyPlayedSongRealmProxy.RecentlyPlayedSongColumnInfo columnInfo = (com_tsm_branded_model_RecentlyPlayedSongRealmProxy.RecentlyPlayedSongColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.RecentlyPlayedSong.class);
            return clazz.cast(com_tsm_branded_model_RecentlyPlayedSongRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.RecentlyPlayedSong) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.ScavengerHuntCompletedColumnInfo columnInfo = (com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.ScavengerHuntCompletedColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.ScavengerHuntCompleted.class);
            return clazz.cast(com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.ScavengerHuntCompleted) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            com_tsm_branded_model_DeepLinkButtonRealmProxy.DeepLinkButtonColumnInfo columnInfo = (com_tsm_branded_model_DeepLinkButtonRealmProxy.DeepLinkButtonColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.DeepLinkButton.class);
            return clazz.cast(com_tsm_branded_model_DeepLinkButtonRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.DeepLinkButton) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            com_tsm_branded_model_VerticalRealmProxy.VerticalColumnInfo columnInfo = (com_tsm_branded_model_VerticalRealmProxy.VerticalColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Vertical.class);
            return clazz.cast(com_tsm_branded_model_VerticalRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Vertical) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            com_tsm_branded_model_ContactRealmProxy.ContactColumnInfo columnInfo = (com_tsm_branded_model_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Contact.class);
            return clazz.cast(com_tsm_branded_model_ContactRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Contact) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            com_tsm_branded_model_PodcastPlaylistRealmProxy.PodcastPlaylistColumnInfo columnInfo = (com_tsm_branded_model_PodcastPlaylistRealmProxy.PodcastPlaylistColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.PodcastPlaylist.class);
            return clazz.cast(com_tsm_branded_model_PodcastPlaylistRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.PodcastPlaylist) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            com_tsm_branded_model_WeatherForecastRealmProxy.WeatherForecastColumnInfo columnInfo = (com_tsm_branded_model_WeatherForecastRealmProxy.WeatherForecastColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.WeatherForecast.class);
            return clazz.cast(com_tsm_branded_model_WeatherForecastRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.WeatherForecast) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            com_tsm_branded_model_AlarmSoundRealmProxy.AlarmSoundColumnInfo columnInfo = (com_tsm_branded_model_AlarmSoundRealmProxy.AlarmSoundColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.AlarmSound.class);
            return clazz.cast(com_tsm_branded_model_AlarmSoundRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.AlarmSound) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            com_tsm_branded_model_ArticleRealmProxy.ArticleColumnInfo columnInfo = (com_tsm_branded_model_ArticleRealmProxy.ArticleColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Article.class);
            return clazz.cast(com_tsm_branded_model_ArticleRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Article) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            com_tsm_branded_model_UserPodcastRealmProxy.UserPodcastColumnInfo columnInfo = (com_tsm_branded_model_UserPodcastRealmProxy.UserPodcastColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.UserPodcast.class);
            return clazz.cast(com_tsm_branded_model_UserPodcastRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.UserPodcast) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            com_tsm_branded_model_StreamingPlayerRealmProxy.StreamingPlayerColumnInfo columnInfo = (com_tsm_branded_model_StreamingPlayerRealmProxy.StreamingPlayerColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.StreamingPlayer.class);
            return clazz.cast(com_tsm_branded_model_StreamingPlayerRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.StreamingPlayer) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            com_tsm_branded_model_SiteInfoRealmProxy.SiteInfoColumnInfo columnInfo = (com_tsm_branded_model_SiteInfoRealmProxy.SiteInfoColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.SiteInfo.class);
            return clazz.cast(com_tsm_branded_model_SiteInfoRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.SiteInfo) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            com_tsm_branded_model_UserPodcastFilterRealmProxy.UserPodcastFilterColumnInfo columnInfo = (com_tsm_branded_model_UserPodcastFilterRealmProxy.UserPodcastFilterColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.UserPodcastFilter.class);
            return clazz.cast(com_tsm_branded_model_UserPodcastFilterRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.UserPodcastFilter) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            com_tsm_branded_model_AlertChannelRealmProxy.AlertChannelColumnInfo columnInfo = (com_tsm_branded_model_AlertChannelRealmProxy.AlertChannelColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.AlertChannel.class);
            return clazz.cast(com_tsm_branded_model_AlertChannelRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.AlertChannel) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            com_tsm_branded_model_OnAirScheduleRealmProxy.OnAirScheduleColumnInfo columnInfo = (com_tsm_branded_model_OnAirScheduleRealmProxy.OnAirScheduleColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.OnAirSchedule.class);
            return clazz.cast(com_tsm_branded_model_OnAirScheduleRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.OnAirSchedule) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.ScavengerHuntSettingsColumnInfo columnInfo = (com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.ScavengerHuntSettingsColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.ScavengerHuntSettings.class);
            return clazz.cast(com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.ScavengerHuntSettings) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            com_tsm_branded_model_LandmarkRealmProxy.LandmarkColumnInfo columnInfo = (com_tsm_branded_model_LandmarkRealmProxy.LandmarkColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Landmark.class);
            return clazz.cast(com_tsm_branded_model_LandmarkRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Landmark) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            com_tsm_branded_model_AlarmDateRealmProxy.AlarmDateColumnInfo columnInfo = (com_tsm_branded_model_AlarmDateRealmProxy.AlarmDateColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.AlarmDate.class);
            return clazz.cast(com_tsm_branded_model_AlarmDateRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.AlarmDate) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            com_tsm_branded_model_SocialRealmProxy.SocialColumnInfo columnInfo = (com_tsm_branded_model_SocialRealmProxy.SocialColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Social.class);
            return clazz.cast(com_tsm_branded_model_SocialRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Social) obj, update, cache, flags));
        }
        // The Alert branch is the 22nd test. Its column info is requested with the Alert class
        // specifically, so schema lookups for AlertPromo or AlertChannel are never touched when
        // copying an Alert.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            com_tsm_branded_model_AlertRealmProxy.AlertColumnInfo columnInfo = (com_tsm_branded_model_AlertRealmProxy.AlertColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Alert.class);
            return clazz.cast(com_tsm_branded_model_AlertRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Alert) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            com_tsm_branded_model_HomeButtonRealmProxy.HomeButtonColumnInfo columnInfo = (com_tsm_branded_model_HomeButtonRealmProxy.HomeButtonColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.HomeButton.class);
            return clazz.cast(com_tsm_branded_model_HomeButtonRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.HomeButton) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            com_tsm_branded_model_LandingCouponClaimedRealmProxy.LandingCouponClaimedColumnInfo columnInfo = (com_tsm_branded_model_LandingCouponClaimedRealmProxy.LandingCouponClaimedColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.LandingCouponClaimed.class);
            return clazz.cast(com_tsm_branded_model_LandingCouponClaimedRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.LandingCouponClaimed) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            com_tsm_branded_model_CategoryTopicRealmProxy.CategoryTopicColumnInfo columnInfo = (com_tsm_branded_model_CategoryTopicRealmProxy.CategoryTopicColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.CategoryTopic.class);
            return clazz.cast(com_tsm_branded_model_CategoryTopicRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.CategoryTopic) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            com_tsm_branded_model_MenuItemRealmProxy.MenuItemColumnInfo columnInfo = (com_tsm_branded_model_MenuItemRealmProxy.MenuItemColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.MenuItem.class);
            return clazz.cast(com_tsm_branded_model_MenuItemRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.MenuItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            com_tsm_branded_model_UserLocationRealmProxy.UserLocationColumnInfo columnInfo = (com_tsm_branded_model_UserLocationRealmProxy.UserLocationColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.UserLocation.class);
            return clazz.cast(com_tsm_branded_model_UserLocationRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.UserLocation) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            com_tsm_branded_model_SettingRealmProxy.SettingColumnInfo columnInfo = (com_tsm_branded_model_SettingRealmProxy.SettingColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Setting.class);
            return clazz.cast(com_tsm_branded_model_SettingRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Setting) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.ScavengerHuntChallengeColumnInfo columnInfo = (com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.ScavengerHuntChallengeColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.ScavengerHuntChallenge.class);
            return clazz.cast(com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.ScavengerHuntChallenge) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            com_tsm_branded_model_ArticleSummaryRealmProxy.ArticleSummaryColumnInfo columnInfo = (com_tsm_branded_model_ArticleSummaryRealmProxy.ArticleSummaryColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.ArticleSummary.class);
            return clazz.cast(com_tsm_branded_model_ArticleSummaryRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.ArticleSummary) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            com_tsm_branded_model_PreRollRealmProxy.PreRollColumnInfo columnInfo = (com_tsm_branded_model_PreRollRealmProxy.PreRollColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.PreRoll.class);
            return clazz.cast(com_tsm_branded_model_PreRollRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.PreRoll) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            com_tsm_branded_model_WeatherLocationRealmProxy.WeatherLocationColumnInfo columnInfo = (com_tsm_branded_model_WeatherLocationRealmProxy.WeatherLocationColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.WeatherLocation.class);
            return clazz.cast(com_tsm_branded_model_WeatherLocationRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.WeatherLocation) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            com_tsm_branded_model_PodcastRealmProxy.PodcastColumnInfo columnInfo = (com_tsm_branded_model_PodcastRealmProxy.PodcastColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Podcast.class);
            return clazz.cast(com_tsm_branded_model_PodcastRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Podcast) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            com_tsm_branded_model_LandingRealmProxy.LandingColumnInfo columnInfo = (com_tsm_branded_model_LandingRealmProxy.LandingColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Landing.class);
            return clazz.cast(com_tsm_branded_model_LandingRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Landing) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            com_tsm_branded_model_WidgetRealmProxy.WidgetColumnInfo columnInfo = (com_tsm_branded_model_WidgetRealmProxy.WidgetColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Widget.class);
            return clazz.cast(com_tsm_branded_model_WidgetRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Widget) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            com_tsm_branded_model_SavedArticleRealmProxy.SavedArticleColumnInfo columnInfo = (com_tsm_branded_model_SavedArticleRealmProxy.SavedArticleColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.SavedArticle.class);
            return clazz.cast(com_tsm_branded_model_SavedArticleRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.SavedArticle) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            com_tsm_branded_model_AlarmRealmProxy.AlarmColumnInfo columnInfo = (com_tsm_branded_model_AlarmRealmProxy.AlarmColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Alarm.class);
            return clazz.cast(com_tsm_branded_model_AlarmRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Alarm) obj, update, cache, flags));
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            com_tsm_branded_model_MessageHistoryRealmProxy.MessageHistoryColumnInfo columnInfo = (com_tsm_branded_model_MessageHistoryRealmProxy.MessageHistoryColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.MessageHistory.class);
            return clazz.cast(com_tsm_branded_model_MessageHistoryRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.MessageHistory) obj, update, cache, flags));
        }
        // Last branch; copying a Sponsorship costs 39 class comparisons before its column info is
        // fetched.
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            com_tsm_branded_model_SponsorshipRealmProxy.SponsorshipColumnInfo columnInfo = (com_tsm_branded_model_SponsorshipRealmProxy.SponsorshipColumnInfo) realm.getSchema().getColumnInfo(com.tsm.branded.model.Sponsorship.class);
            return clazz.cast(com_tsm_branded_model_SponsorshipRealmProxy.copyOrUpdate(realm, columnInfo, (com.tsm.branded.model.Sponsorship) obj, update, cache, flags));
        }
        // Reached for any class outside the list. Nothing has been written to the realm by this
        // method at that point, since the column-info lookup and the proxy call happen only inside
        // a matching branch.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through its proxy's insert and returns the long that call produces. The
     * class is resolved as in copyOrUpdate, so managed and unmanaged instances of the same model
     * class reach the same proxy. The caller's cache map passes through untouched, which lets
     * several single inserts share one cache when the caller reuses the map.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Written as an if/else-if chain, unlike the independent ifs in other methods. Every
        // branch returns, so the two forms behave the same: the first matching class decides and
        // the final else throws.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return com_tsm_branded_model_AlertPromoRealmProxy.insert(realm, (com.tsm.branded.model.AlertPromo) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return com_tsm_branded_model_OnAirRealmProxy.insert(realm, (com.tsm.branded.model.OnAir) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return com_tsm_branded_model_RecentlyPlayedSongRealmProxy.insert(realm, (com.tsm.branded.model.RecentlyPlayedSong) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.insert(realm, (com.tsm.branded.model.ScavengerHuntCompleted) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return com_tsm_branded_model_DeepLinkButtonRealmProxy.insert(realm, (com.tsm.branded.model.DeepLinkButton) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return com_tsm_branded_model_VerticalRealmProxy.insert(realm, (com.tsm.branded.model.Vertical) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return com_tsm_branded_model_ContactRealmProxy.insert(realm, (com.tsm.branded.model.Contact) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return com_tsm_branded_model_PodcastPlaylistRealmProxy.insert(realm, (com.tsm.branded.model.PodcastPlaylist) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return com_tsm_branded_model_WeatherForecastRealmProxy.insert(realm, (com.tsm.branded.model.WeatherForecast) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return com_tsm_branded_model_AlarmSoundRealmProxy.insert(realm, (com.tsm.branded.model.AlarmSound) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return com_tsm_branded_model_ArticleRealmProxy.insert(realm, (com.tsm.branded.model.Article) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return com_tsm_branded_model_UserPodcastRealmProxy.insert(realm, (com.tsm.branded.model.UserPodcast) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return com_tsm_branded_model_StreamingPlayerRealmProxy.insert(realm, (com.tsm.branded.model.StreamingPlayer) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return com_tsm_branded_model_SiteInfoRealmProxy.insert(realm, (com.tsm.branded.model.SiteInfo) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return com_tsm_branded_model_UserPodcastFilterRealmProxy.insert(realm, (com.tsm.branded.model.UserPodcastFilter) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return com_tsm_branded_model_AlertChannelRealmProxy.insert(realm, (com.tsm.branded.model.AlertChannel) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return com_tsm_branded_model_OnAirScheduleRealmProxy.insert(realm, (com.tsm.branded.model.OnAirSchedule) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.insert(realm, (com.tsm.branded.model.ScavengerHuntSettings) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return com_tsm_branded_model_LandmarkRealmProxy.insert(realm, (com.tsm.branded.model.Landmark) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return com_tsm_branded_model_AlarmDateRealmProxy.insert(realm, (com.tsm.branded.model.AlarmDate) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return com_tsm_branded_model_SocialRealmProxy.insert(realm, (com.tsm.branded.model.Social) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return com_tsm_branded_model_AlertRealmProxy.insert(realm, (com.tsm.branded.model.Alert) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return com_tsm_branded_model_HomeButtonRealmProxy.insert(realm, (com.tsm.branded.model.HomeButton) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return com_tsm_branded_model_LandingCouponClaimedRealmProxy.insert(realm, (com.tsm.branded.model.LandingCouponClaimed) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return com_tsm_branded_model_CategoryTopicRealmProxy.insert(realm, (com.tsm.branded.model.CategoryTopic) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return com_tsm_branded_model_MenuItemRealmProxy.insert(realm, (com.tsm.branded.model.MenuItem) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return com_tsm_branded_model_UserLocationRealmProxy.insert(realm, (com.tsm.branded.model.UserLocation) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return com_tsm_branded_model_SettingRealmProxy.insert(realm, (com.tsm.branded.model.Setting) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.insert(realm, (com.tsm.branded.model.ScavengerHuntChallenge) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return com_tsm_branded_model_ArticleSummaryRealmProxy.insert(realm, (com.tsm.branded.model.ArticleSummary) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return com_tsm_branded_model_PreRollRealmProxy.insert(realm, (com.tsm.branded.model.PreRoll) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return com_tsm_branded_model_WeatherLocationRealmProxy.insert(realm, (com.tsm.branded.model.WeatherLocation) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return com_tsm_branded_model_PodcastRealmProxy.insert(realm, (com.tsm.branded.model.Podcast) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return com_tsm_branded_model_LandingRealmProxy.insert(realm, (com.tsm.branded.model.Landing) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return com_tsm_branded_model_WidgetRealmProxy.insert(realm, (com.tsm.branded.model.Widget) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return com_tsm_branded_model_SavedArticleRealmProxy.insert(realm, (com.tsm.branded.model.SavedArticle) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return com_tsm_branded_model_AlarmRealmProxy.insert(realm, (com.tsm.branded.model.Alarm) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return com_tsm_branded_model_MessageHistoryRealmProxy.insert(realm, (com.tsm.branded.model.MessageHistory) object, cache);
        } else if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return com_tsm_branded_model_SponsorshipRealmProxy.insert(realm, (com.tsm.branded.model.Sponsorship) object, cache);
        } else {
            // Unknown classes throw before any proxy insert runs, so an unsupported object adds
            // nothing through this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of a collection, choosing the proxy from the first element alone. The
     * caller must make sure all elements share the first element's model class: the rest are
     * handed to that proxy's iterator-based insert and are never dispatched one by one here. For
     * example, with [Article, Article, Podcast] all three go to the Article proxy. An empty
     * collection does nothing and returns quietly.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A null collection fails with NullPointerException at iterator. The same iterator is used
        // for both the first element and the rest, which is why the remainder can be handed on
        // without re-reading the first element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache is made per call and sized to the collection, for example 100 elements
        // give a table of 128 buckets with a threshold of 96. It is shared by the first insert and
        // the iterator-based insert of the rest, but it is not kept after this method returns. The
        // map is created even for an empty collection and then dropped.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements, no class is resolved, no proxy is called and no exception is thrown.
        // After this check, a null first element fails with NullPointerException when its class is
        // read.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element goes through the single-object insert, and its returned long is
            // dropped because this method returns void. Only this element's class is ever
            // examined.
            if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
                com_tsm_branded_model_AlertPromoRealmProxy.insert(realm, (com.tsm.branded.model.AlertPromo) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
                com_tsm_branded_model_OnAirRealmProxy.insert(realm, (com.tsm.branded.model.OnAir) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
                com_tsm_branded_model_RecentlyPlayedSongRealmProxy.insert(realm, (com.tsm.branded.model.RecentlyPlayedSong) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
                com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.insert(realm, (com.tsm.branded.model.ScavengerHuntCompleted) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
                com_tsm_branded_model_DeepLinkButtonRealmProxy.insert(realm, (com.tsm.branded.model.DeepLinkButton) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
                com_tsm_branded_model_VerticalRealmProxy.insert(realm, (com.tsm.branded.model.Vertical) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Contact.class)) {
                com_tsm_branded_model_ContactRealmProxy.insert(realm, (com.tsm.branded.model.Contact) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
                com_tsm_branded_model_PodcastPlaylistRealmProxy.insert(realm, (com.tsm.branded.model.PodcastPlaylist) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
                com_tsm_branded_model_WeatherForecastRealmProxy.insert(realm, (com.tsm.branded.model.WeatherForecast) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
                com_tsm_branded_model_AlarmSoundRealmProxy.insert(realm, (com.tsm.branded.model.AlarmSound) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Article.class)) {
                com_tsm_branded_model_ArticleRealmProxy.insert(realm, (com.tsm.branded.model.Article) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
                com_tsm_branded_model_UserPodcastRealmProxy.insert(realm, (com.tsm.branded.model.UserPodcast) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
                com_tsm_branded_model_StreamingPlayerRealmProxy.insert(realm, (com.tsm.branded.model.StreamingPlayer) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
                com_tsm_branded_model_SiteInfoRealmProxy.insert(realm, (com.tsm.branded.model.SiteInfo) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
                com_tsm_branded_model_UserPodcastFilterRealmProxy.insert(realm, (com.tsm.branded.model.UserPodcastFilter) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
                com_tsm_branded_model_AlertChannelRealmProxy.insert(realm, (com.tsm.branded.model.AlertChannel) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
                com_tsm_branded_model_OnAirScheduleRealmProxy.insert(realm, (com.tsm.branded.model.OnAirSchedule) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
                com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.insert(realm, (com.tsm.branded.model.ScavengerHuntSettings) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
                com_tsm_branded_model_LandmarkRealmProxy.insert(realm, (com.tsm.branded.model.Landmark) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
                com_tsm_branded_model_AlarmDateRealmProxy.insert(realm, (com.tsm.branded.model.AlarmDate) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Social.class)) {
                com_tsm_branded_model_SocialRealmProxy.insert(realm, (com.tsm.branded.model.Social) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Alert.class)) {
                // An Alert first element is dispatched here on the 22nd test. From then on, every
                // remaining element is handed to the Alert proxy, whatever its own class.
                com_tsm_branded_model_AlertRealmProxy.insert(realm, (com.tsm.branded.model.Alert) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
                com_tsm_branded_model_HomeButtonRealmProxy.insert(realm, (com.tsm.branded.model.HomeButton) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
                com_tsm_branded_model_LandingCouponClaimedRealmProxy.insert(realm, (com.tsm.branded.model.LandingCouponClaimed) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
                com_tsm_branded_model_CategoryTopicRealmProxy.insert(realm, (com.tsm.branded.model.CategoryTopic) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
                com_tsm_branded_model_MenuItemRealmProxy.insert(realm, (com.tsm.branded.model.MenuItem) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
                com_tsm_branded_model_UserLocationRealmProxy.insert(realm, (com.tsm.branded.model.UserLocation) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Setting.class)) {
                com_tsm_branded_model_SettingRealmProxy.insert(realm, (com.tsm.branded.model.Setting) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
                com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.insert(realm, (com.tsm.branded.model.ScavengerHuntChallenge) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
                com_tsm_branded_model_ArticleSummaryRealmProxy.insert(realm, (com.tsm.branded.model.ArticleSummary) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
                com_tsm_branded_model_PreRollRealmProxy.insert(realm, (com.tsm.branded.model.PreRoll) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
                com_tsm_branded_model_WeatherLocationRealmProxy.insert(realm, (com.tsm.branded.model.WeatherLocation) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
                com_tsm_branded_model_PodcastRealmProxy.insert(realm, (com.tsm.branded.model.Podcast) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Landing.class)) {
                com_tsm_branded_model_LandingRealmProxy.insert(realm, (com.tsm.branded.model.Landing) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Widget.class)) {
                com_tsm_branded_model_WidgetRealmProxy.insert(realm, (com.tsm.branded.model.Widget) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
                com_tsm_branded_model_SavedArticleRealmProxy.insert(realm, (com.tsm.branded.model.SavedArticle) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
                com_tsm_branded_model_AlarmRealmProxy.insert(realm, (com.tsm.branded.model.Alarm) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
                com_tsm_branded_model_MessageHistoryRealmProxy.insert(realm, (com.tsm.branded.model.MessageHistory) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
                com_tsm_branded_model_SponsorshipRealmProxy.insert(realm, (com.tsm.branded.model.Sponsorship) object, cache);
            } else {
                // An unsupported first element throws before anything is inserted, so the rest of
                // the collection is not touched.
                throw getMissingProxyClassException(clazz);
            }
            // With a single element, the work is already done and the iterator form is skipped.
            // The if-chain below then repeats the dispatch on the class already resolved for the
            // first element.
            if (iterator.hasNext()) {
                // The iterator here has already moved past the first element, so the proxy sees
                // only elements two onward. It gets the same cache the first insert filled, so it
                // can see entries added for the first element.
                if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
                    com_tsm_branded_model_AlertPromoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
                    com_tsm_branded_model_OnAirRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
                    com_tsm_branded_model_RecentlyPlayedSongRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
                    com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
                    com_tsm_branded_model_DeepLinkButtonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
                    com_tsm_branded_model_VerticalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Contact.class)) {
                    com_tsm_branded_model_ContactRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
                    com_tsm_branded_model_PodcastPlaylistRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
                    com_tsm_branded_model_WeatherForecastRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
                    com_tsm_branded_model_AlarmSoundRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Article.class)) {
                    com_tsm_branded_model_ArticleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
                    com_tsm_branded_model_UserPodcastRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
                    com_tsm_branded_model_StreamingPlayerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
                    com_tsm_branded_model_SiteInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
                    com_tsm_branded_model_UserPodcastFilterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
                    com_tsm_branded_model_AlertChannelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
                    com_tsm_branded_model_OnAirScheduleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
                    com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
                    com_tsm_branded_model_LandmarkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
                    com_tsm_branded_model_AlarmDateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Social.class)) {
                    com_tsm_branded_model_SocialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Alert.class)) {
                    // The remainder of an Alert collection goes to the Alert proxy's
                    // iterator-based insert. This check picks the same branch as the first-element
                    // chain above, because clazz has not changed.
                    com_tsm_branded_model_AlertRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
                    com_tsm_branded_model_HomeButtonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
                    com_tsm_branded_model_LandingCouponClaimedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
                    com_tsm_branded_model_CategoryTopicRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
                    com_tsm_branded_model_MenuItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
                    com_tsm_branded_model_UserLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Setting.class)) {
                    com_tsm_branded_model_SettingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
                    com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
                    com_tsm_branded_model_ArticleSummaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
                    com_tsm_branded_model_PreRollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
                    com_tsm_branded_model_WeatherLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
                    com_tsm_branded_model_PodcastRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Landing.class)) {
                    com_tsm_branded_model_LandingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Widget.class)) {
                    com_tsm_branded_model_WidgetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
                    com_tsm_branded_model_SavedArticleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
                    com_tsm_branded_model_AlarmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
                    com_tsm_branded_model_MessageHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
                    com_tsm_branded_model_SponsorshipRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached in practice: an unknown clazz has already thrown in the
                    // first chain above. It keeps this chain complete on its own.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate
     * and returns its long. The class is taken from the proxy's superclass or the object's own
     * class, and the caller's cache passes through unchanged.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No class check is made up front; a null obj fails when its class is read, before this
        // first comparison.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return com_tsm_branded_model_AlertPromoRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlertPromo) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return com_tsm_branded_model_OnAirRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.OnAir) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return com_tsm_branded_model_RecentlyPlayedSongRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.RecentlyPlayedSong) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ScavengerHuntCompleted) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return com_tsm_branded_model_DeepLinkButtonRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.DeepLinkButton) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return com_tsm_branded_model_VerticalRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Vertical) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return com_tsm_branded_model_ContactRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Contact) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return com_tsm_branded_model_PodcastPlaylistRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.PodcastPlaylist) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return com_tsm_branded_model_WeatherForecastRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.WeatherForecast) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return com_tsm_branded_model_AlarmSoundRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlarmSound) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return com_tsm_branded_model_ArticleRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Article) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return com_tsm_branded_model_UserPodcastRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.UserPodcast) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return com_tsm_branded_model_StreamingPlayerRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.StreamingPlayer) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return com_tsm_branded_model_SiteInfoRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.SiteInfo) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return com_tsm_branded_model_UserPodcastFilterRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.UserPodcastFilter) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return com_tsm_branded_model_AlertChannelRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlertChannel) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return com_tsm_branded_model_OnAirScheduleRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.OnAirSchedule) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ScavengerHuntSettings) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return com_tsm_branded_model_LandmarkRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Landmark) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return com_tsm_branded_model_AlarmDateRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlarmDate) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return com_tsm_branded_model_SocialRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Social) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return com_tsm_branded_model_AlertRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Alert) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return com_tsm_branded_model_HomeButtonRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.HomeButton) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return com_tsm_branded_model_LandingCouponClaimedRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.LandingCouponClaimed) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return com_tsm_branded_model_CategoryTopicRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.CategoryTopic) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return com_tsm_branded_model_MenuItemRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.MenuItem) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return com_tsm_branded_model_UserLocationRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.UserLocation) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return com_tsm_branded_model_SettingRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Setting) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ScavengerHuntChallenge) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return com_tsm_branded_model_ArticleSummaryRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ArticleSummary) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return com_tsm_branded_model_PreRollRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.PreRoll) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return com_tsm_branded_model_WeatherLocationRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.WeatherLocation) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return com_tsm_branded_model_PodcastRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Podcast) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return com_tsm_branded_model_LandingRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Landing) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return com_tsm_branded_model_WidgetRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Widget) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return com_tsm_branded_model_SavedArticleRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.SavedArticle) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return com_tsm_branded_model_AlarmRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Alarm) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return com_tsm_branded_model_MessageHistoryRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.MessageHistory) obj, cache);
        } else if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return com_tsm_branded_model_SponsorshipRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Sponsorship) obj, cache);
        } else {
            // An unlisted class throws before any proxy runs, so nothing is inserted or updated
            // for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same rule as the collection insert: the first
     * element's class picks one proxy, which then handles the rest through the shared iterator.
     * All elements must share that class; an empty collection is a no-op.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A cache local to this call, sized to the collection, shared between the first element
        // and the rest, and dropped on return. Objects repeated across two separate calls are not
        // recognised as the same through this cache.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Nothing happens for an empty collection; a null first element fails with
        // NullPointerException at getClass.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element alone is dispatched through the single-object insertOrUpdate, and
            // its returned long is ignored.
            if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
                com_tsm_branded_model_AlertPromoRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlertPromo) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
                com_tsm_branded_model_OnAirRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.OnAir) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
                com_tsm_branded_model_RecentlyPlayedSongRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.RecentlyPlayedSong) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
                com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ScavengerHuntCompleted) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
                com_tsm_branded_model_DeepLinkButtonRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.DeepLinkButton) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
                com_tsm_branded_model_VerticalRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Vertical) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Contact.class)) {
                com_tsm_branded_model_ContactRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Contact) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
                com_tsm_branded_model_PodcastPlaylistRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.PodcastPlaylist) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
                com_tsm_branded_model_WeatherForecastRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.WeatherForecast) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
                com_tsm_branded_model_AlarmSoundRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlarmSound) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Article.class)) {
                com_tsm_branded_model_ArticleRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Article) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
                com_tsm_branded_model_UserPodcastRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.UserPodcast) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
                com_tsm_branded_model_StreamingPlayerRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.StreamingPlayer) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
                com_tsm_branded_model_SiteInfoRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.SiteInfo) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
                com_tsm_branded_model_UserPodcastFilterRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.UserPodcastFilter) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
                com_tsm_branded_model_AlertChannelRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlertChannel) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
                com_tsm_branded_model_OnAirScheduleRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.OnAirSchedule) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
                com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ScavengerHuntSettings) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
                com_tsm_branded_model_LandmarkRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Landmark) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
                com_tsm_branded_model_AlarmDateRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.AlarmDate) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Social.class)) {
                com_tsm_branded_model_SocialRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Social) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Alert.class)) {
                com_tsm_branded_model_AlertRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Alert) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
                com_tsm_branded_model_HomeButtonRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.HomeButton) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
                com_tsm_branded_model_LandingCouponClaimedRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.LandingCouponClaimed) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
                com_tsm_branded_model_CategoryTopicRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.CategoryTopic) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
                com_tsm_branded_model_MenuItemRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.MenuItem) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
                com_tsm_branded_model_UserLocationRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.UserLocation) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Setting.class)) {
                com_tsm_branded_model_SettingRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Setting) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
                com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ScavengerHuntChallenge) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
                com_tsm_branded_model_ArticleSummaryRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.ArticleSummary) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
                com_tsm_branded_model_PreRollRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.PreRoll) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
                com_tsm_branded_model_WeatherLocationRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.WeatherLocation) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
                com_tsm_branded_model_PodcastRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Podcast) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Landing.class)) {
                com_tsm_branded_model_LandingRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Landing) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Widget.class)) {
                com_tsm_branded_model_WidgetRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Widget) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
                com_tsm_branded_model_SavedArticleRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.SavedArticle) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
                com_tsm_branded_model_AlarmRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Alarm) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
                com_tsm_branded_model_MessageHistoryRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.MessageHistory) object, cache);
            } else if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
                com_tsm_branded_model_SponsorshipRealmProxy.insertOrUpdate(realm, (com.tsm.branded.model.Sponsorship) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held exactly one element.
            if (iterator.hasNext()) {
                // The iterator is past the first element, so the proxy's iterator-based
                // insertOrUpdate handles elements two onward with the same cache.
                if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
                    com_tsm_branded_model_AlertPromoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
                    com_tsm_branded_model_OnAirRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
                    com_tsm_branded_model_RecentlyPlayedSongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
                    com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
                    com_tsm_branded_model_DeepLinkButtonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
                    com_tsm_branded_model_VerticalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Contact.class)) {
                    com_tsm_branded_model_ContactRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
                    com_tsm_branded_model_PodcastPlaylistRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
                    com_tsm_branded_model_WeatherForecastRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
                    com_tsm_branded_model_AlarmSoundRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Article.class)) {
                    com_tsm_branded_model_ArticleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
                    com_tsm_branded_model_UserPodcastRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
                    com_tsm_branded_model_StreamingPlayerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
                    com_tsm_branded_model_SiteInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
                    com_tsm_branded_model_UserPodcastFilterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
                    com_tsm_branded_model_AlertChannelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
                    com_tsm_branded_model_OnAirScheduleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
                    com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
                    com_tsm_branded_model_LandmarkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
                    com_tsm_branded_model_AlarmDateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Social.class)) {
                    com_tsm_branded_model_SocialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Alert.class)) {
                    com_tsm_branded_model_AlertRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
                    com_tsm_branded_model_HomeButtonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
                    com_tsm_branded_model_LandingCouponClaimedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
                    com_tsm_branded_model_CategoryTopicRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
                    com_tsm_branded_model_MenuItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
                    com_tsm_branded_model_UserLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Setting.class)) {
                    com_tsm_branded_model_SettingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
                    com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
                    com_tsm_branded_model_ArticleSummaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
                    com_tsm_branded_model_PreRollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
                    com_tsm_branded_model_WeatherLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
                    com_tsm_branded_model_PodcastRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Landing.class)) {
                    com_tsm_branded_model_LandingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Widget.class)) {
                    com_tsm_branded_model_WidgetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
                    com_tsm_branded_model_SavedArticleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
                    com_tsm_branded_model_AlarmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
                    com_tsm_branded_model_MessageHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
                    com_tsm_branded_model_SponsorshipRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Unreachable for an unknown class, which has already thrown in the
                    // first-element chain; kept so this chain also ends in the missing-proxy
                    // exception.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the given model class from a JSONObject by delegating to that
     * class's proxy, passing the update flag through. JSONException from the proxy propagates to
     * the caller unchanged. The json argument is not inspected here.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs the inherited class check before any proxy is chosen, as createColumnInfo does.
        checkClass(clazz);

        // Class.cast checks the proxy's result against E at run time before it is returned. The
        // caller therefore gets a value typed as the class it asked for.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return clazz.cast(com_tsm_branded_model_AlertPromoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return clazz.cast(com_tsm_branded_model_OnAirRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return clazz.cast(com_tsm_branded_model_RecentlyPlayedSongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return clazz.cast(com_tsm_branded_model_DeepLinkButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return clazz.cast(com_tsm_branded_model_VerticalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return clazz.cast(com_tsm_branded_model_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return clazz.cast(com_tsm_branded_model_PodcastPlaylistRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return clazz.cast(com_tsm_branded_model_WeatherForecastRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmSoundRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return clazz.cast(com_tsm_branded_model_ArticleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return clazz.cast(com_tsm_branded_model_UserPodcastRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return clazz.cast(com_tsm_branded_model_StreamingPlayerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return clazz.cast(com_tsm_branded_model_SiteInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return clazz.cast(com_tsm_branded_model_UserPodcastFilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return clazz.cast(com_tsm_branded_model_AlertChannelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return clazz.cast(com_tsm_branded_model_OnAirScheduleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return clazz.cast(com_tsm_branded_model_LandmarkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmDateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return clazz.cast(com_tsm_branded_model_SocialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Alert, the 22nd test, uses its own proxy's JSON reader; AlertPromo and AlertChannel have
        // separate branches and separate proxies.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return clazz.cast(com_tsm_branded_model_AlertRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return clazz.cast(com_tsm_branded_model_HomeButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return clazz.cast(com_tsm_branded_model_LandingCouponClaimedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return clazz.cast(com_tsm_branded_model_CategoryTopicRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return clazz.cast(com_tsm_branded_model_MenuItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return clazz.cast(com_tsm_branded_model_UserLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return clazz.cast(com_tsm_branded_model_SettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return clazz.cast(com_tsm_branded_model_ArticleSummaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return clazz.cast(com_tsm_branded_model_PreRollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return clazz.cast(com_tsm_branded_model_WeatherLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return clazz.cast(com_tsm_branded_model_PodcastRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return clazz.cast(com_tsm_branded_model_LandingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return clazz.cast(com_tsm_branded_model_WidgetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return clazz.cast(com_tsm_branded_model_SavedArticleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return clazz.cast(com_tsm_branded_model_MessageHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return clazz.cast(com_tsm_branded_model_SponsorshipRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unknown class throws before any JSON is read, so the JSONObject is left untouched.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an object of the given class by reading from an android.util.JsonReader through the
     * matching proxy. There is no update flag in this form, unlike createOrUpdateUsingJsonObject.
     * IOException from the reader or proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same inherited class check as the other Class-based entry points, done before the reader
        // is handed to anyone.
        checkClass(clazz);

        // Reading happens entirely inside the chosen proxy; this method neither advances nor
        // closes the reader itself.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return clazz.cast(com_tsm_branded_model_AlertPromoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return clazz.cast(com_tsm_branded_model_OnAirRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return clazz.cast(com_tsm_branded_model_RecentlyPlayedSongRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return clazz.cast(com_tsm_branded_model_DeepLinkButtonRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return clazz.cast(com_tsm_branded_model_VerticalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return clazz.cast(com_tsm_branded_model_ContactRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return clazz.cast(com_tsm_branded_model_PodcastPlaylistRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return clazz.cast(com_tsm_branded_model_WeatherForecastRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmSoundRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return clazz.cast(com_tsm_branded_model_ArticleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return clazz.cast(com_tsm_branded_model_UserPodcastRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return clazz.cast(com_tsm_branded_model_StreamingPlayerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return clazz.cast(com_tsm_branded_model_SiteInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return clazz.cast(com_tsm_branded_model_UserPodcastFilterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return clazz.cast(com_tsm_branded_model_AlertChannelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return clazz.cast(com_tsm_branded_model_OnAirScheduleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return clazz.cast(com_tsm_branded_model_LandmarkRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmDateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return clazz.cast(com_tsm_branded_model_SocialRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Alert on the 22nd test; the reader is passed to the Alert proxy in whatever position the
        // caller left it.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return clazz.cast(com_tsm_branded_model_AlertRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return clazz.cast(com_tsm_branded_model_HomeButtonRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return clazz.cast(com_tsm_branded_model_LandingCouponClaimedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return clazz.cast(com_tsm_branded_model_CategoryTopicRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return clazz.cast(com_tsm_branded_model_MenuItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return clazz.cast(com_tsm_branded_model_UserLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return clazz.cast(com_tsm_branded_model_SettingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return clazz.cast(com_tsm_branded_model_ArticleSummaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return clazz.cast(com_tsm_branded_model_PreRollRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return clazz.cast(com_tsm_branded_model_WeatherLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return clazz.cast(com_tsm_branded_model_PodcastRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return clazz.cast(com_tsm_branded_model_LandingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return clazz.cast(com_tsm_branded_model_WidgetRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return clazz.cast(com_tsm_branded_model_SavedArticleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return clazz.cast(com_tsm_branded_model_MessageHistoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return clazz.cast(com_tsm_branded_model_SponsorshipRealmProxy.createUsingJsonStream(realm, reader));
        }
        // An unknown class throws before anything reads from the reader, so the stream position is
        // unchanged by this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a detached copy of a managed object through its proxy, passing maxDepth and the
     * caller's cache along. The class is always taken from the object's superclass, so the
     * argument must be a proxy instance. An unmanaged Article has a superclass that is not one of
     * the model classes, so it matches no branch and throws the missing-proxy exception. A null
     * argument fails with NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The literal 0 is passed as the first depth argument, ahead of maxDepth, so every
        // detached copy starts from the same depth value whatever the caller holds. The cache is
        // passed by reference and may be filled by the proxy.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return clazz.cast(com_tsm_branded_model_AlertPromoRealmProxy.createDetachedCopy((com.tsm.branded.model.AlertPromo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return clazz.cast(com_tsm_branded_model_OnAirRealmProxy.createDetachedCopy((com.tsm.branded.model.OnAir) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return clazz.cast(com_tsm_branded_model_RecentlyPlayedSongRealmProxy.createDetachedCopy((com.tsm.branded.model.RecentlyPlayedSong) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntCompletedRealmProxy.createDetachedCopy((com.tsm.branded.model.ScavengerHuntCompleted) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return clazz.cast(com_tsm_branded_model_DeepLinkButtonRealmProxy.createDetachedCopy((com.tsm.branded.model.DeepLinkButton) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return clazz.cast(com_tsm_branded_model_VerticalRealmProxy.createDetachedCopy((com.tsm.branded.model.Vertical) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return clazz.cast(com_tsm_branded_model_ContactRealmProxy.createDetachedCopy((com.tsm.branded.model.Contact) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return clazz.cast(com_tsm_branded_model_PodcastPlaylistRealmProxy.createDetachedCopy((com.tsm.branded.model.PodcastPlaylist) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return clazz.cast(com_tsm_branded_model_WeatherForecastRealmProxy.createDetachedCopy((com.tsm.branded.model.WeatherForecast) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmSoundRealmProxy.createDetachedCopy((com.tsm.branded.model.AlarmSound) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return clazz.cast(com_tsm_branded_model_ArticleRealmProxy.createDetachedCopy((com.tsm.branded.model.Article) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return clazz.cast(com_tsm_branded_model_UserPodcastRealmProxy.createDetachedCopy((com.tsm.branded.model.UserPodcast) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return clazz.cast(com_tsm_branded_model_StreamingPlayerRealmProxy.createDetachedCopy((com.tsm.branded.model.StreamingPlayer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return clazz.cast(com_tsm_branded_model_SiteInfoRealmProxy.createDetachedCopy((com.tsm.branded.model.SiteInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return clazz.cast(com_tsm_branded_model_UserPodcastFilterRealmProxy.createDetachedCopy((com.tsm.branded.model.UserPodcastFilter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return clazz.cast(com_tsm_branded_model_AlertChannelRealmProxy.createDetachedCopy((com.tsm.branded.model.AlertChannel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return clazz.cast(com_tsm_branded_model_OnAirScheduleRealmProxy.createDetachedCopy((com.tsm.branded.model.OnAirSchedule) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntSettingsRealmProxy.createDetachedCopy((com.tsm.branded.model.ScavengerHuntSettings) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return clazz.cast(com_tsm_branded_model_LandmarkRealmProxy.createDetachedCopy((com.tsm.branded.model.Landmark) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmDateRealmProxy.createDetachedCopy((com.tsm.branded.model.AlarmDate) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return clazz.cast(com_tsm_branded_model_SocialRealmProxy.createDetachedCopy((com.tsm.branded.model.Social) realmObject, 0, maxDepth, cache));
        }
        // A managed Alert has the Alert proxy class, whose superclass is Alert, so it lands on
        // this 22nd test.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return clazz.cast(com_tsm_branded_model_AlertRealmProxy.createDetachedCopy((com.tsm.branded.model.Alert) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return clazz.cast(com_tsm_branded_model_HomeButtonRealmProxy.createDetachedCopy((com.tsm.branded.model.HomeButton) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return clazz.cast(com_tsm_branded_model_LandingCouponClaimedRealmProxy.createDetachedCopy((com.tsm.branded.model.LandingCouponClaimed) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return clazz.cast(com_tsm_branded_model_CategoryTopicRealmProxy.createDetachedCopy((com.tsm.branded.model.CategoryTopic) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return clazz.cast(com_tsm_branded_model_MenuItemRealmProxy.createDetachedCopy((com.tsm.branded.model.MenuItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return clazz.cast(com_tsm_branded_model_UserLocationRealmProxy.createDetachedCopy((com.tsm.branded.model.UserLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return clazz.cast(com_tsm_branded_model_SettingRealmProxy.createDetachedCopy((com.tsm.branded.model.Setting) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return clazz.cast(com_tsm_branded_model_ScavengerHuntChallengeRealmProxy.createDetachedCopy((com.tsm.branded.model.ScavengerHuntChallenge) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return clazz.cast(com_tsm_branded_model_ArticleSummaryRealmProxy.createDetachedCopy((com.tsm.branded.model.ArticleSummary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return clazz.cast(com_tsm_branded_model_PreRollRealmProxy.createDetachedCopy((com.tsm.branded.model.PreRoll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return clazz.cast(com_tsm_branded_model_WeatherLocationRealmProxy.createDetachedCopy((com.tsm.branded.model.WeatherLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return clazz.cast(com_tsm_branded_model_PodcastRealmProxy.createDetachedCopy((com.tsm.branded.model.Podcast) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return clazz.cast(com_tsm_branded_model_LandingRealmProxy.createDetachedCopy((com.tsm.branded.model.Landing) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return clazz.cast(com_tsm_branded_model_WidgetRealmProxy.createDetachedCopy((com.tsm.branded.model.Widget) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return clazz.cast(com_tsm_branded_model_SavedArticleRealmProxy.createDetachedCopy((com.tsm.branded.model.SavedArticle) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return clazz.cast(com_tsm_branded_model_AlarmRealmProxy.createDetachedCopy((com.tsm.branded.model.Alarm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return clazz.cast(com_tsm_branded_model_MessageHistoryRealmProxy.createDetachedCopy((com.tsm.branded.model.MessageHistory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return clazz.cast(com_tsm_branded_model_SponsorshipRealmProxy.createDetachedCopy((com.tsm.branded.model.Sponsorship) realmObject, 0, maxDepth, cache));
        }
        // Also reached for unmanaged instances and for objects whose superclass is not a listed
        // class, as described for this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports whether a class is embedded. Each of the 39 listed classes returns false, and
     * anything else throws the missing-proxy exception instead of defaulting to false. There is no
     * checkClass call, so a null class fails at the first equals.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Every branch returns the same value; the separate branches exist so an unlisted class
        // can still be told apart and rejected.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            return false;
        }
        // Alert, matched on the 22nd test, is reported as not embedded, like every other listed
        // class.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            return false;
        }
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            return false;
        }
        // Makes the answer false only for known classes; unknown classes get an exception rather
        // than a possibly wrong boolean.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Every path through this method throws: a listed class gets the not-embedded exception, and
     * any other class gets the missing-proxy exception. It never returns normally and never
     * touches unmanagedObject, the cache or the flags. The class is read from managedObject's
     * superclass, so a null managedObject fails with NullPointerException before any exception is
     * built.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because managedObject is always a generated RealmProxy
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // The exception is built from the fully qualified class name given as a string literal,
        // not from clazz.getName. Renaming or moving the model class would leave this message
        // unchanged unless the literal is edited.
        if (clazz.equals(com.tsm.branded.model.AlertPromo.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.AlertPromo");
        }
        if (clazz.equals(com.tsm.branded.model.OnAir.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.OnAir");
        }
        if (clazz.equals(com.tsm.branded.model.RecentlyPlayedSong.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.RecentlyPlayedSong");
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntCompleted.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.ScavengerHuntCompleted");
        }
        if (clazz.equals(com.tsm.branded.model.DeepLinkButton.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.DeepLinkButton");
        }
        if (clazz.equals(com.tsm.branded.model.Vertical.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Vertical");
        }
        if (clazz.equals(com.tsm.branded.model.Contact.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Contact");
        }
        if (clazz.equals(com.tsm.branded.model.PodcastPlaylist.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.PodcastPlaylist");
        }
        if (clazz.equals(com.tsm.branded.model.WeatherForecast.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.WeatherForecast");
        }
        if (clazz.equals(com.tsm.branded.model.AlarmSound.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.AlarmSound");
        }
        if (clazz.equals(com.tsm.branded.model.Article.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Article");
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcast.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.UserPodcast");
        }
        if (clazz.equals(com.tsm.branded.model.StreamingPlayer.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.StreamingPlayer");
        }
        if (clazz.equals(com.tsm.branded.model.SiteInfo.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.SiteInfo");
        }
        if (clazz.equals(com.tsm.branded.model.UserPodcastFilter.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.UserPodcastFilter");
        }
        if (clazz.equals(com.tsm.branded.model.AlertChannel.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.AlertChannel");
        }
        if (clazz.equals(com.tsm.branded.model.OnAirSchedule.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.OnAirSchedule");
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntSettings.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.ScavengerHuntSettings");
        }
        if (clazz.equals(com.tsm.branded.model.Landmark.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Landmark");
        }
        if (clazz.equals(com.tsm.branded.model.AlarmDate.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.AlarmDate");
        }
        if (clazz.equals(com.tsm.branded.model.Social.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Social");
        }
        // Alert, the 22nd test, ends in a not-embedded exception naming the Alert class.
        if (clazz.equals(com.tsm.branded.model.Alert.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Alert");
        }
        if (clazz.equals(com.tsm.branded.model.HomeButton.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.HomeButton");
        }
        if (clazz.equals(com.tsm.branded.model.LandingCouponClaimed.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.LandingCouponClaimed");
        }
        if (clazz.equals(com.tsm.branded.model.CategoryTopic.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.CategoryTopic");
        }
        if (clazz.equals(com.tsm.branded.model.MenuItem.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.MenuItem");
        }
        if (clazz.equals(com.tsm.branded.model.UserLocation.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.UserLocation");
        }
        if (clazz.equals(com.tsm.branded.model.Setting.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Setting");
        }
        if (clazz.equals(com.tsm.branded.model.ScavengerHuntChallenge.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.ScavengerHuntChallenge");
        }
        if (clazz.equals(com.tsm.branded.model.ArticleSummary.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.ArticleSummary");
        }
        if (clazz.equals(com.tsm.branded.model.PreRoll.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.PreRoll");
        }
        if (clazz.equals(com.tsm.branded.model.WeatherLocation.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.WeatherLocation");
        }
        if (clazz.equals(com.tsm.branded.model.Podcast.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Podcast");
        }
        if (clazz.equals(com.tsm.branded.model.Landing.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Landing");
        }
        if (clazz.equals(com.tsm.branded.model.Widget.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Widget");
        }
        if (clazz.equals(com.tsm.branded.model.SavedArticle.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.SavedArticle");
        }
        if (clazz.equals(com.tsm.branded.model.Alarm.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Alarm");
        }
        if (clazz.equals(com.tsm.branded.model.MessageHistory.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.MessageHistory");
        }
        if (clazz.equals(com.tsm.branded.model.Sponsorship.class)) {
            throw getNotEmbeddedClassException("com.tsm.branded.model.Sponsorship");
        }
        // A class outside the list gets the missing-proxy exception instead of the not-embedded
        // one, so the two exceptions separate unknown classes from known non-embedded ones.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers false for any class, with no class check and no dispatch. Listed, unlisted and null
     * classes all get the same result without an exception, unlike isEmbedded.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Constant result: clazz is never read, so no per-class primary-key information flows
        // through this method.
        return false;
    }

    /**
     * Returns a fixed value to the RealmProxyMediator contract; no input or state affects it.
     */
    @Override
    public boolean transformerApplied() {
        // Constant true, the same on every call and every instance.
        return true;
    }
}
