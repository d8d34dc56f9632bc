/*
 * Keeps one process-wide map from fixed string keys to optional third-party service objects.
 * registerServices loads each implementation class by name through reflection and stores it under
 * its key. The typed getters look keys up and cast them back to the expected interface, and
 * preInit and init call each service that is present. registerServices must run before preInit and
 * init, because a key that was never registered yields null and the matching service is silently
 * skipped. A class that cannot be loaded, built or cast is only logged, so any subset of services
 * may be present.
 */
package app.services;

import android.app.Application;

import f.j.c.activity.ActivityPlugin;
import f.j.c.callback.ModuleHost;
import f.j.c.dialog.DialogPlugin;
import f.j.c.event.EventLogger;
import f.j.c.lifecycle.ActivityHook;
import f.j.core.ironsource.IronSourceService;
import f.j.core.jiguang.JiguangService;
import f.j.c.plugin.PluginBridge;
import f.j.core.line.LineLoginHelper;
import f.j.c.report.ReportHandler;
import core.log.Logger;
import f.j.c.session.SessionTracker;
import f.j.c.share.ShareHandler;
import f.j.c.storage.StorageHandler;
import f.j.core.thinkingdata.ThinkingDataService;
import f.j.core.toutiao.ToutiaoService;
import f.j.core.trackingio.TrackingIoService;
import f.j.c.web.WebPlugin;
import f.j.c.web.WebViewHook;
import f.j.core.wx.WxLoginHelper;
import app.sdk.lifecycle.AppPlugin;
import app.sdk.plugin.PluginLoader;

import java.util.HashMap;

/**
 * service注册类
 */
public class ServiceRegistry {
  /**
   * Lazily created by getInstance; being public and non-final, it can also be read or replaced
   * directly.
   */
  public static ServiceRegistry instance = null;
  /**
   * Monitor for getInstance only; register and getService take no lock on it or on the map.
   */
  public static Object lock = new Object();

  /**
   * Keys are the literal strings used by the getters and registerServices; an entry registered
   * again under the same key replaces the earlier one.
   */
  public HashMap<String, Object> services;

  /**
   * Creates the instance on the first call inside the lock, so concurrent first calls still share
   * one object. The constructor is public, so other instances can exist apart from this one.
   */
  public static ServiceRegistry getInstance(){
    synchronized (lock){
      if (instance == null){
        instance = new ServiceRegistry();
      }
      return instance;
    }
  }

  /**
   * Starts with an empty map; nothing is registered until registerServices or register runs.
   */
  public ServiceRegistry(){
    this.services = new HashMap<>();
  }

  /**
   * Accepts any object with no type check; a mismatch surfaces only later as a ClassCastException
   * in the typed getter for that key.
   */
  public void register(String key, Object service){
    this.services.put(key,service);
  }

  /**
   * Returns null for a key that was never registered, and every typed getter passes that null
   * through unchanged.
   */
  public final Object getService(String key) {
    return this.services.get(key);
  }


  /**
   * Casts whatever is stored under the key; null casts to null, while an object of another type
   * throws ClassCastException. The other getters follow the same pattern.
   */
  public SessionTracker getAdjustService(){
    return (SessionTracker)getService("adjust_service");
  }


  public ActivityHook getAdmobService(){
    return (ActivityHook)getService("admob_service");
  }

  public WebViewHook getAliService(){
    return (WebViewHook)getService("ali_service");
  }

  public WebPlugin getAliyunService(){
    return (WebPlugin)getService("aliyun_service");
  }

  public ReportHandler getAnalyticService(){
    return (ReportHandler)getService("analytic_service");
  }


  public ModuleHost getApplovinService(){
    return (ModuleHost)getService("applovin_service");
  }

  public EventLogger getDmpService(){
    return (EventLogger)getService("dmp_service");
  }

  public ActivityPlugin getFacebookService(){
    return (ActivityPlugin)getService("facebook_service");
  }

  public StorageHandler getFirebaseService(){
    return (StorageHandler)getService("firebase_service");
  }
  public DialogPlugin getGoogleService(){
    return (DialogPlugin) getService("google_service");
  }

  public ShareHandler getHioService(){
    return (ShareHandler) getService("hio_service");
  }

  /**
   * The key must match the string used in registerServices character for character, including its
   * spelling, or this getter returns null.
   */
  public IronSourceService getIronSourceService(){
    return (IronSourceService)getService("irconsource_service");
  }

  public JiguangService getJiguangService(){
    return (JiguangService)getService("jiguang_service");
  }

  public LineLoginHelper getLineService(){
    return (LineLoginHelper)getService("line_service");
  }

  public ThinkingDataService getThinkingDataService(){
    return (ThinkingDataService)getService("thinking_data_service");
  }

  public ToutiaoService getToutiaoService(){
    return (ToutiaoService) getService("toutiao_service");
  }

  public TrackingIoService getTrackingIoService(){
    return (TrackingIoService)getService("trackingio_service");
  }

  /**
   * The translate key maps to the PluginLoader type; the cast succeeds only if registerServices
   * stored that type there.
   */
  public PluginLoader getTranslateService(){
    return (PluginLoader) getService("translate_service");
  }

  public AppPlugin getTwitterService(){
    return (AppPlugin) getService("twitter_service");
  }

  public WxLoginHelper getWxService(){
    return (WxLoginHelper) getService("wx_service");
  }

  public PluginBridge getZendeskService(){
    return (PluginBridge) getService("zendesk_service");
  }

  /**
   * First of two start-up phases, passing the application context to most services. Each getter is
   * called twice, once for the null check and once for the call, and both calls read the same map
   * entry.
   */
  public void preInit(Application app, boolean debug) {
    if(null != this.getHioService()) {
      this.getHioService().init(app.getApplicationContext(), debug);
    }
    if(null != this.getToutiaoService()) {
      this.getToutiaoService().init(app.getApplicationContext(), debug);
    }
    if(null != this.getDmpService()) {
      this.getDmpService().init(app.getApplicationContext(), debug);
    }
    // Adjust is started here with initWithContext and again in init with init, so it receives two
    // separate calls across the phases.
    if(null != this.getAdjustService()) {
      this.getAdjustService().initWithContext(app.getApplicationContext(), debug);
    }
    if(null != this.getTrackingIoService()) {
      // TrackingIO is the only service in this phase given the Application itself rather than its
      // context.
      this.getTrackingIoService().init(app, debug);
    }
  }

  /**
   * Second start-up phase; services are initialised strictly in the order written, and absent ones
   * are skipped without any log.
   */
  public void init(Application app, boolean debug) {
    if(null != this.getGoogleService()) {
      this.getGoogleService().init(app, debug);
    }
    if(null != this.getTwitterService()) {
      this.getTwitterService().init(app, debug);
    }
    if(null != this.getLineService()) {
      this.getLineService().init(app, debug);
    }
    if(null != this.getFacebookService()) {
      this.getFacebookService().init(app, debug);
    }
    if(null != this.getFirebaseService()) {
      this.getFirebaseService().init(app, debug);
    }
    if(null != this.getAdjustService()) {
      this.getAdjustService().init(app.getApplicationContext(), debug);
    }
    if(null != this.getAliService()) {
      this.getAliService().init(app, debug);
    }
    if(null != this.getAliyunService()) {
      this.getAliyunService().init(app, debug);
    }
    if(null != this.getWxService()) {
      this.getWxService().init(app, debug);
    }
    if(null != this.getJiguangService()) {
      this.getJiguangService().init(app, debug);
    }
    // The dmp service was already initialised in preInit with the application context; here it is
    // called again with the Application.
    if(null != this.getDmpService()) {
      this.getDmpService().init(app, debug);
    }
    if(null != this.getIronSourceService()) {
      this.getIronSourceService().init(app, debug);
    }
    if(null != this.getAnalyticService()) {
      this.getAnalyticService().init(app, debug);
    }
    if(null != this.getAdmobService()) {
      this.getAdmobService().init(app, debug);
    }
    if(null != this.getApplovinService()) {
      this.getApplovinService().init(app, debug);
    }
    if(null != this.getZendeskService()) {
      this.getZendeskService().init(app, debug);
    }
    if(null != this.getThinkingDataService()) {
      this.getThinkingDataService().init(app, debug);
    }
    // Translate is the last service initialised, after all the others in this phase.
    if(null != this.getTranslateService()) {
      this.getTranslateService().init(app, debug);
    }
  }


  /**
   * Each service has its own try block, so one failure does not stop the rest. Registration goes
   * through getInstance rather than this, so entries land in the singleton even when this method
   * is called on another instance. For example, if the Google module class is missing,
   * Class.forName throws ClassNotFoundException, the fail line is logged, no key is stored, and
   * init later skips that service.
   */
  public void registerServices(Application app, boolean debug){
    try {
      // newInstance needs an accessible no-argument constructor; a class of the wrong type fails
      // the cast, which is caught the same way as a missing class.
      DialogPlugin googleService = (DialogPlugin) Class.forName("com.meltatec.omggoogle.GoogleServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("google_service", googleService);
      Logger.log("google service register success");
    } catch (Exception e){
      Logger.log("google service register fail");
    }

    try {
      AppPlugin twitterService = (AppPlugin) Class.forName("com.meltatec.omgtwitter.TwitterServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("twitter_service", twitterService);
      Logger.log("twitter service register success");
    } catch (Exception e){
      Logger.log("twitter service register fail");
    }

    try {
      LineLoginHelper lineService = (LineLoginHelper) Class.forName("com.meltatec.omgline.LineServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("line_service", lineService);
      Logger.log("line service register success");
    } catch (Exception e){
      Logger.log("line service register fail");
    }

    try {
      WxLoginHelper wxService = (WxLoginHelper) Class.forName("com.meltatec.omgwx.WxServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("wx_service", wxService);
      Logger.log("wx service register success");
    } catch (Exception e){
      Logger.log("wx service register fail");
    }

    try {
      WebViewHook aliService = (WebViewHook) Class.forName("app.pay.alipay.AlipayPayProvider").newInstance();
      ServiceRegistry.getInstance().register("ali_service", aliService);
      Logger.log("ali service register success");
    } catch (Exception e){
      Logger.log("ali service register fail");
    }

    try {
      StorageHandler firebaseService = (StorageHandler) Class.forName("com.meltatec.omgfirebase.FirebaseServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("firebase_service", firebaseService);
      Logger.log("firebase service register success");
    } catch (Exception e){
      Logger.log("firebase service register fail");
    }

    // This block and the next both write adjust_service; when both classes load, the second one
    // replaces this entry.
    try {
      SessionTracker adjustService = (SessionTracker) Class.forName("com.meltatec.omgadjust.AdjustServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("adjust_service", adjustService);
      Logger.log("adjust analytics service register success");
    } catch (Exception e){
      Logger.log("adjust analytics service register fail");
    }

    // Runs after the block above, so when present this implementation wins: with both loaded,
    // getAdjustService returns the f.j.d.a object. If only one loads, that one stays.
    try {
      SessionTracker adjustCnService = (SessionTracker) Class.forName("f.j.d.a").newInstance();
      ServiceRegistry.getInstance().register("adjust_service", adjustCnService);
      Logger.log("adjust cn analytics service register success");
    } catch (Exception e){
      Logger.log("adjust cn analytics service register fail");
    }

    try {
      ActivityPlugin facebookService = (ActivityPlugin) Class.forName("com.meltatec.omgfacebook.FacebookServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("facebook_service", facebookService);
      Logger.log("facebook service register success");
    } catch (Exception e){
      Logger.log("facebook service register fail");
    }

    try {
      // Loads the phone-number login class f.j.b.a and stores it as a WebPlugin under
      // aliyun_service.
      WebPlugin aliyunLoginService = (WebPlugin) Class.forName("f.j.b.a").newInstance();
      ServiceRegistry.getInstance().register("aliyun_service", aliyunLoginService);
      Logger.log("aliyun service register success");
    } catch (Exception e){
      Logger.log("aliyun service register fail");
    }

    try {
      JiguangService jiguangService = (JiguangService) Class.forName("f.j.e.a").newInstance();
      ServiceRegistry.getInstance().register("jiguang_service", jiguangService);
      Logger.log("jiguang service register success");
    } catch (Exception e){
      Logger.log("jiguang service register fail");
    }

    try {
      // Hio is registered well after the top of this method, but only the presence of its key
      // matters to preInit, which calls it first.
      ShareHandler hioService = (ShareHandler) Class.forName("com.meltatec.omghio.HioServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("hio_service", hioService);
      Logger.log("hio service register success");
    } catch (Exception e){
      Logger.log("hio service register fail");
    }

    try {
      EventLogger dmpService = (EventLogger) Class.forName("com.meltatec.omgdmp.DmpServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("dmp_service", dmpService);
      Logger.log("dmp service register success");
    } catch (Exception e){
      Logger.log("dmp service register fail");
    }

    try {
      ToutiaoService toutiaoService = (ToutiaoService) Class.forName("f.j.f.a").newInstance();
      ServiceRegistry.getInstance().register("toutiao_service", toutiaoService);
      Logger.log("toutiao service register success");
    } catch (Exception e){
      Logger.log("toutiao service register fail");
    }

    try {
      IronSourceService iconsourceService = (IronSourceService) Class.forName("com.meltatec.omgironsource.IronSourceServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("irconsource_service", iconsourceService);
      Logger.log("ironsource service register success");
    } catch (Exception e){
      Logger.log("ironsource service register fail");
    }

    try {
      ReportHandler googleAnalyticsService = (ReportHandler) Class.forName("com.meltatec.omganalytics.AnalyticsServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("analytic_service", googleAnalyticsService);
      Logger.log("analytics service register success");
    } catch (Exception e){
      Logger.log("analytics service register fail");
    }

    try {
      ActivityHook admobService = (ActivityHook) Class.forName("com.meltatec.omgadmob.AdmobServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("admob_service", admobService);
      Logger.log("admob service register success");
    } catch (Exception e){
      Logger.log("admob service register fail");
    }

    try {
      TrackingIoService trackingIoService = (TrackingIoService) Class.forName("f.j.g.a").newInstance();
      ServiceRegistry.getInstance().register("trackingio_service", trackingIoService);
      Logger.log("trackingio service register success");
    } catch (Exception e){
      Logger.log("trackingio service register fail");
    }

    try {
      ModuleHost applovinService = (ModuleHost) Class.forName("com.meltatec.omgapplovin.ApplovinServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("applovin_service", applovinService);
      Logger.log("applovin service register success");
    } catch (Exception e){
      Logger.log("applovin service register fail");
    }

    try {
      PluginBridge zendeskService = (PluginBridge) Class.forName("com.meltatec.omgzendesk.ZendeskSupportServiceServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("zendesk_service", zendeskService);
      Logger.log("zendesk service register success");
    } catch (Exception e){
      Logger.log("zendesk service register fail");
    }

    try {
      ThinkingDataService thinkingDataService = (ThinkingDataService) Class.forName("com.meltatec.omgthinkingdata.ThinkingDataServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("thinking_data_service", thinkingDataService);
      Logger.log("thinking data service register success");
    } catch (Exception e){
      Logger.log("thinking data service register fail");
    }

    // Last block; a failure here only logs and leaves the map with whatever the earlier blocks
    // stored.
    try {
      PluginLoader translateService = (PluginLoader) Class.forName("com.meltatec.omgtranslate.TranslateServiceImpl").newInstance();
      ServiceRegistry.getInstance().register("translate_service", translateService);
      Logger.log("translate service register success");
    } catch (Exception e){
      Logger.log("translate service register fail");
    }
  }
}
