/*
 * Holds the SDK's process-wide configuration and session state behind a lazily created singleton.
 * init must run once with a Context and the game's OMSdkOption. It first moves any entries left in
 * the old SharedPreferences file into MmkvStore, then fills the app credentials and the per-type
 * login switches from the bundled raw sdk_config JSON. After that, option getters forward to that
 * OMSdkOption, user and setting accessors read and write the "USER" and "CONFIG" stores under the
 * key constants, and device getters cache utility results in fields. Option-backed methods called
 * before init fail on the null option, and getUser returns null until init has run.
 */
package com.meltatec.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.CustomerBean;
import com.meltatec.sdk.bean.OMPayItemBean;
import com.meltatec.sdk.bean.OMSdkConfigBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.bean.MGameUserInfoBean;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;

import app.tracking.SdkEventReporter;

import core.log.Logger;
import app.device.FormatUtils;
import app.device.DeviceUtils;
import app.device.HashUtils;
import app.device.GsonUtils;
import app.device.MmkvStore;
import app.device.NetworkUtils;
import app.device.SimUtils;
import app.device.ResourceUtils;
import app.device.ScreenUtils;
import app.device.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class OMGameConfig {
    public static OMGameConfig INSTANCE;
    public static Object lock = new Object();
    public Context context;
    /**
     * Set at the start of init, before any work is done, so every later init call returns at once
     * whatever Context or option it brings; getUser also reads this flag.
     */
    public boolean init = false;

    /**
     * Creation and return both happen under lock, so concurrent first calls all get the same
     * instance; every call takes the lock, even after creation.
     */
    public static OMGameConfig getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new OMGameConfig();
            }
            return INSTANCE;
        }
    }

    /**
     * Name of the SharedPreferences file that init migrates from and then empties.
     */
    public static final String PREFERENCES_NAME = "MELTATEC_SDK_PREFERENCE";
    /**
     * Keys used both in the old SharedPreferences file and in the stores; migration keeps each key
     * unchanged, so values written under these names before the move are found by the accessors
     * below.
     */
    public static final String PREFERENCES_USER_INFO = "M_USER_INFO";
    public static final String PREFERENCES_USER_H5_PAY_CONFIG = "M_USER_H5_PAY_CONFIG";
    public static final String PREFERENCES_USER_DEBUG_CONFIG = "M_USER_DEBUG_CONFIG";
    public static final String PREFERENCES_UNIQUE_ID = "M_UNIQUE_ID";
    public static final String PREFERENCES_REAL_NAME = "M_REAL_NAME";
    public static final String PREFERENCES_REAL_CARD = "M_REAL_CARD";
    public static final String PREFERENCES_REMOTE_CONFIG = "M_REMOTE_CONFIG";
    public static final String PREFERENCES_FIRST_LOGIN_TIME = "M_FIRST_LOGIN_TIME";
    public static final String PREFERENCES_AUTIADDICTION_CONFIG = "M_AUTIADDICTION_CONFIG";
    public static final String PREFERENCES_YK_TIP_COUNT = "M_YK_TIP_TIME";
    public static final String PREFERENCES_YK_TIP_LAST_TIME = "M_YK_TIP_LAST_TIME";
    public static final String PREFERENCES_IS_FIRST_CONFIG = "LAST_IS_FIRST_CONFIG";
    public static final String PREFERENCES_DEVICE_LEVEL_CONFIG = "DEVICE_LEVEL_CONFIG";
    public static final String PREFERENCES_DEVICE_UPDATE_TIME_CONFIG = "DEVICE_UPDATE_TIME_CONFIG";
    public static final String PREFERENCES_RECODE_TIME_REQUEST_CONFIG = "RECODE_TIME_REQUEST_CONFIG";
    public static final String PREFERENCES_LAST_RECODE_REQUEST_CONFIG = "LAST_RECODE_REQUEST_CONFIG";
    public static final String PREFERENCES_DEVICE_GPU_CONFIG = "DEVICE_GPU_CONFIG";
    public static final String PREFERENCES_DEVICE_INFO_CONFIG = "DEVICE_INFO_CONFIG";

    /**
     * Session user cache: loaded lazily from the "USER" store by getUser and written through by
     * setUser.
     */
    public OMUserBean user;
    public MGameUserInfoBean gameUser;
    /**
     * Held in memory only; unlike most settings here it is not persisted, so it is null again
     * after a restart until set.
     */
    public List<OMPayItemBean> h5PayList;

    /**
     * Raw flag; isLogin() also needs a non-null user, so this being true alone does not mean a
     * session exists.
     */
    public boolean isLogin = false;
    public String sdkHost = "";
    public String httpToken = "";
    public String appId = "";
    public String appSecret = "";
    public String gameId = "";
    public String appCustomer = "";
    /**
     * Seeded by initSdkConfig from the bundled config, but the isAutiAddiction() getter overwrites
     * it with the stored value on every call.
     */
    public boolean isAutiAddiction = false;
    public String judgeUrl = "";
    public List<CustomerBean> customerList;
    public boolean isFacebookLogin = false;
    public boolean isGoogleLogin = false;
    public boolean isTwitterLogin = false;
    public boolean isLineLogin = false;
    public boolean isWxLogin = false;
    public boolean isPhoneLogin = false;
    public boolean isYKLogin = false;
    public boolean isAccountLogin = false;
    /**
     * All login switches start false and stay false for any type the bundled config does not list.
     */
    public boolean isDeviceLogin = false;
    public String facebookAppId = "";
    public String googleClientId = "";
    public String twitterKey = "";
    public String twitterSecret = "";
    public String lineChannelId = "";
    public String wxAppId = "";
    public String aliyunSecret = "";


    /**
     * The option object passed to init; null until then, so every delegating getter below depends
     * on init having run.
     */
    public OMSdkOption sdkOption;

    public boolean isRequestPermissionEnd = false;

    /**
     * -1 marks "not loaded yet"; getDeviceLevel reads the store while it still holds -1.
     */
    public int deviceLevel = -1;

    /**
     * Per-process caches filled on first use by the matching getters; only deviceGpuName is also
     * persisted.
     */
    public String deviceGpuName;
    public String deviceMemory;
    public String deviceBrand;
    public String deviceNetType;
    public String deviceResolution;
    public String deviceSaleName;
    public String abi;
    public String networkOperator;

    /**
     * From the game's OMSdkOption, so init must have run first.
     */
    public boolean isVerifyUserBeforeLogin() {
        return sdkOption.isVerifyUserBeforeLogin();
    }

    public boolean isShowVerifyCancel() {
        return sdkOption.isShowVerifyCancel();
    }

    public boolean isDebug() {
        return sdkOption.isDebug();
    }

    public boolean isHideMinorTip() {
        return sdkOption.isHideMinorTip();
    }


    public boolean isOpenDeviceLevel() {
        return sdkOption.isOpenDeviceLevel();
    }

    public MLoginUIType getLoginUIType() {
        return sdkOption.getLoginUIType();
    }

    /**
     * Writes into the option object passed to init, so getLoginUIType reports the new type from
     * then on.
     */
    public void setLoginUIType(MLoginUIType type) {
        sdkOption.setLoginUIType(type);
    }

    /**
     * 从 {@link #init(Context, OMSdkOption) } 接口中获取，所以必须进行初始化后调用
     *
     * @return 是否需要权限
     */
    public boolean needPermission() {
        return sdkOption.isNeedRequestPermission();
    }

    public String[] getNeedPermission() {
        return sdkOption.getNeedPermissions();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context, OMSdkOption sdkOption) {
        // One-shot guard: a second call cannot swap the Context or option or run the migration
        // again.
        if (this.init) {
            return;
        }
        this.init = true;

        this.context = context;
        this.sdkOption = sdkOption;

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Migration runs only when the old file still holds entries; the clear below makes every
        // later launch take the else branch.
        if (!sharedPreferences.getAll().isEmpty()) {
            Logger.log("MMKV 执行---->> 原数据迁移，大小: " + sharedPreferences.getAll().size());
            // The returned count is the size of the old map, so it includes entries the import
            // skipped.
            int importedCount = importSharedPreferences(sharedPreferences);
            Logger.log("MMKV 执行---->> 数据迁移成功，大小: " + importedCount);
            // Cleared only after the import, so values are in the store before removal; apply()
            // writes the clear asynchronously.
            sharedPreferences.edit().clear().apply();
        } else {
            Logger.log("MMKV 执行---->> 原数据为空，不执行数据迁移");
        }

        // Runs after migration, so later store reads already see migrated values.
        initSdkConfig();
    }


    private void initSdkConfig() {
        String rawText = ResourceUtils.readRawText(R.raw.sdk_config);
        // The raw text passes through HashUtils.toSafeString before Gson parsing; a parse result
        // of null would fail at the first getter below.
        OMSdkConfigBean bean = GsonUtils.fromJson(HashUtils.toSafeString(rawText), OMSdkConfigBean.class);
        appId = bean.getAppId();
        appSecret = bean.getSecret();
        httpToken = bean.getHttpToken();
        sdkHost = bean.getSdkHost();
        // The numeric id is kept as text, e.g. 1001 becomes "1001".
        gameId = String.valueOf(bean.getGameId());
        appCustomer = bean.getAppCustomer();
        judgeUrl = bean.getJudgeUrl();
        // Only a status of exactly 1 enables it; 0 or any other value gives false.
        isAutiAddiction = bean.getAutiAddictionStatus() == 1;
        customerList = bean.getCustomerList();
        // A missing or empty third list leaves all login switches false and all ids at "".
        if (bean.getThird() != null && bean.getThird().size() > 0) {
            for (OMSdkConfigBean.ThirdBean item : bean.getThird()) {
                // Types are matched exactly and case-sensitively; unrecognised types are ignored,
                // and when a type appears twice the later entry wins.
                if (item.getType().equals("account")) {
                    isAccountLogin = item.isStatus();
                } else if (item.getType().equals("gp")) {
                    isGoogleLogin = item.isStatus();
                    // The param fields are read even when status is false, so the id is kept for a
                    // disabled type.
                    googleClientId = item.getParam().getGoocleClientId();
                } else if (item.getType().equals("fc")) {
                    isFacebookLogin = item.isStatus();
                    facebookAppId = item.getParam().getFacebookAppId();
                } else if (item.getType().equals("tw")) {
                    isTwitterLogin = item.isStatus();
                    twitterKey = item.getParam().getTwitterKey();
                    twitterSecret = item.getParam().getTwitterSecret();
                } else if (item.getType().equals("ln")) {
                    isLineLogin = item.isStatus();
                    lineChannelId = item.getParam().getLineChannelId();
                } else if (item.getType().equals("wx")) {
                    isWxLogin = item.isStatus();
                    wxAppId = item.getParam().getWxAppId();
                } else if (item.getType().equals("ali_phone")) {
                    isPhoneLogin = item.isStatus();
                    // The secret is kept only for an enabled entry; a disabled one clears it to
                    // "".
                    aliyunSecret = item.isStatus() ? item.getParam().getAliyunSercet() : "";
                } else if (item.getType().equals("phone_code")) {
                    isPhoneLogin = item.isStatus();
                } else if (item.getType().equals("yk")) {
                    isYKLogin = item.isStatus();
                } else if (item.getType().equals("device_id")) {
                    isDeviceLogin = item.isStatus();
                }
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isLogin() {
        // Checks both the flag and the user, so a user that fails to load from the store makes
        // this false even after setLogin(true).
        return isLogin && getUser() != null;
    }

    public boolean isAccountLogin() {
        return isAccountLogin;
    }

    public boolean isDeviceLogin() {
        return isDeviceLogin;
    }

    public boolean isFacebookLogin() {
        return isFacebookLogin;
    }

    public boolean isGoogleLogin() {
        return isGoogleLogin;
    }

    public boolean isTwitterLogin() {
        return isTwitterLogin;
    }

    public boolean isLineLogin() {
        return isLineLogin;
    }

    public boolean isWxLogin() {
        return isWxLogin;
    }

    public boolean isPhoneLogin() {
        return isPhoneLogin;
    }

    public boolean isYKLogin() {
        return isYKLogin;
    }

    public String getSdkHost() {
        return sdkHost;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getHttpToken() {
        return httpToken;
    }

    public String getGameId() {
        return gameId;
    }

    public String getAppCustomer() {
        return appCustomer;
    }

    public boolean isAutiAddiction() {
        // Reads the store on every call and overwrites the field, so the value taken from
        // sdk_config is replaced by the stored one.
        this.isAutiAddiction = MmkvStore.getInstance("CONFIG").getBoolean(PREFERENCES_AUTIADDICTION_CONFIG);
        return this.isAutiAddiction;
    }

    public void setIsAutiAddiction(boolean autiAddiction) {
        isAutiAddiction = autiAddiction;
        // Writes both field and store, so the value survives restarts and wins over the bundled
        // config.
        MmkvStore.getInstance("CONFIG").putBoolean(PREFERENCES_AUTIADDICTION_CONFIG, autiAddiction);
    }

    public String getJudgeUrl() {
        return judgeUrl;
    }

    public void setJudgeUrl(String judgeUrl) {
        // Null or empty input is ignored, keeping the URL from sdk_config.
        if (TextUtils.isEmpty(judgeUrl)) {
            return;
        }
        this.judgeUrl = judgeUrl;
    }

    public List<CustomerBean> getCustomerList() {
        return customerList;
    }

    public OMUser getOmUser() {
        // Converts the result of getUser, which is null before init or when no user is stored.
        return SdkEventReporter.toOMUser(getUser());
    }

    public OMUserBean getUser() {
        // Before init there is no store context yet, so no user is reported.
        if (!init) {
            return null;
        }
        // Loaded from the store at most once while it succeeds; after that the cached object is
        // returned.
        if (user == null) {
            try {
                user = MmkvStore.getInstance("USER").getParcelable(PREFERENCES_USER_INFO, OMUserBean.class);
            } catch (Exception e) {
                Logger.log("用户数据解析失败");
                // A stored entry that cannot be read is deleted so later calls do not fail on it
                // again; user stays null.
                MmkvStore.getInstance("USER").remove(PREFERENCES_USER_INFO);
            }
        }
        return user;
    }

    public void setUser(OMUserBean user) {
        this.user = user;
        // Passing null acts as logout: the stored user is removed and the flag cleared; a non-null
        // user both sets the flag and persists it.
        if (user == null) {
            MmkvStore.getInstance("USER").remove(PREFERENCES_USER_INFO);
            this.isLogin = false;
        } else {
            this.isLogin = true;
            MmkvStore.getInstance("USER").putParcelable(PREFERENCES_USER_INFO, user);
        }
    }

    public MGameUserInfoBean getGameUser() {
        return gameUser;
    }

    public void setGameUser(MGameUserInfoBean gameUser) {
        this.gameUser = gameUser;
    }

    public boolean isUserDebug() {
        return MmkvStore.getInstance("CONFIG").getBoolean(PREFERENCES_USER_DEBUG_CONFIG);
    }

    public void setUserDebug(boolean isUserDebug) {
        MmkvStore.getInstance("CONFIG").putBoolean(PREFERENCES_USER_DEBUG_CONFIG, isUserDebug);
    }

    /**
     * 获取唯一ID
     *
     * @return 唯一ID
     */
    public String getUniqueID() {
        String uniqueId = MmkvStore.getInstance("CONFIG").getString(PREFERENCES_UNIQUE_ID);
        // Generated once and persisted; an empty or whitespace-only stored value also triggers a
        // new id.
        if (StringUtils.isBlank(uniqueId)) {
            uniqueId = DeviceUtils.getUniqueId();
            MmkvStore.getInstance("CONFIG").putString(PREFERENCES_UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    public boolean isRequestPermissionEnd() {
        return isRequestPermissionEnd;
    }

    public void setRequestPermissionEnd(boolean requestPermissionEnd) {
        isRequestPermissionEnd = requestPermissionEnd;
    }

    public boolean isUserH5Pay() {
        return MmkvStore.getInstance("CONFIG").getBoolean(PREFERENCES_USER_H5_PAY_CONFIG);
    }

    public void setUserH5Pay(boolean isUserH5Pay) {
        MmkvStore.getInstance("CONFIG").putBoolean(PREFERENCES_USER_H5_PAY_CONFIG, isUserH5Pay);
    }

    public List<OMPayItemBean> getH5PayList() {
        return h5PayList;
    }

    public void setH5PayList(List<OMPayItemBean> h5PayList) {
        this.h5PayList = h5PayList;
    }


    public String getRealName() {
        return MmkvStore.getInstance("CONFIG").getString(PREFERENCES_REAL_NAME);
    }

    public void setRealName(String realName) {
        MmkvStore.getInstance("CONFIG").putString(PREFERENCES_REAL_NAME, realName);
    }

    public String getRealCard() {
        return MmkvStore.getInstance("CONFIG").getString(PREFERENCES_REAL_CARD);
    }

    public void setRealCard(String realCard) {
        MmkvStore.getInstance("CONFIG").putString(PREFERENCES_REAL_CARD, realCard);
    }

    public String getRemoteConfig() {
        // The "{}" default lets OMRemoteConfig parse it into an empty JSON object when nothing has
        // been stored.
        return MmkvStore.getInstance("CONFIG").getStringOrDefault(PREFERENCES_REMOTE_CONFIG, "{}");
    }

    public void setRemoteConfig(String remoteConfig) {
        MmkvStore.getInstance("CONFIG").putString(PREFERENCES_REMOTE_CONFIG, remoteConfig);
    }


    public long getFirstLoginTime() {
        return MmkvStore.getInstance("CONFIG").getLong(PREFERENCES_FIRST_LOGIN_TIME);
    }

    public void setFirstLoginTime(long firstLoginTime) {
        MmkvStore.getInstance("CONFIG").putLong(PREFERENCES_FIRST_LOGIN_TIME, firstLoginTime);
    }

    public int getYkTipCount() {
        return MmkvStore.getInstance("CONFIG").getInt(PREFERENCES_YK_TIP_COUNT);
    }

    public void setYkTipCount(int ykTipCount) {
        MmkvStore.getInstance("CONFIG").putInt(PREFERENCES_YK_TIP_COUNT, ykTipCount);
    }

    public long getYkTipLastTime() {
        return MmkvStore.getInstance("CONFIG").getLong(PREFERENCES_YK_TIP_LAST_TIME);
    }

    public void setYkTipLastTime(long ykTipLastTime) {
        MmkvStore.getInstance("CONFIG").putLong(PREFERENCES_YK_TIP_LAST_TIME, ykTipLastTime);
    }

    public boolean isFirstLaunch() {
        // Reports true until setFirstLaunch(false) has been stored.
        return MmkvStore.getInstance("CONFIG").getBooleanOrDefault(PREFERENCES_IS_FIRST_CONFIG, true);
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        MmkvStore.getInstance("CONFIG").putBoolean(PREFERENCES_IS_FIRST_CONFIG, isFirstLaunch);
    }

    public int getDeviceLevel() {
        // While the cached value is -1 the store is read; if nothing is stored it stays -1 and the
        // store is read again on the next call.
        if (deviceLevel == -1) {
            deviceLevel = MmkvStore.getInstance("CONFIG").getIntOrDefault(PREFERENCES_DEVICE_LEVEL_CONFIG, -1);
        }
        return deviceLevel;
    }

    public void setDeviceLevel(int deviceLevel) {
        // Updates the cache and persists; storing -1 makes later calls read the store again.
        this.deviceLevel = deviceLevel;
        MmkvStore.getInstance("CONFIG").putInt(PREFERENCES_DEVICE_LEVEL_CONFIG, deviceLevel);
    }

    public long getDeviceUpdateTime() {
        return MmkvStore.getInstance("CONFIG").getLong(PREFERENCES_DEVICE_UPDATE_TIME_CONFIG);
    }

    public void setDeviceUpdateTime(long deviceUpdateTime) {
        MmkvStore.getInstance("CONFIG").putLong(PREFERENCES_DEVICE_UPDATE_TIME_CONFIG, deviceUpdateTime);
    }

    public String getDeviceGpu() {
        // isBlank here, unlike isEmpty in the other device getters, so a whitespace-only name is
        // also reloaded.
        if (StringUtils.isBlank(deviceGpuName)) {
            this.deviceGpuName = MmkvStore.getInstance("CONFIG").getString(PREFERENCES_DEVICE_GPU_CONFIG);
        }
        return deviceGpuName;
    }

    public void setDeviceGpu(String deviceGpuName) {
        this.deviceGpuName = deviceGpuName;
        MmkvStore.getInstance("CONFIG").putString(PREFERENCES_DEVICE_GPU_CONFIG, deviceGpuName);
    }

    public String getDeviceMemory() {
        // Computed once and cached; an empty result is not kept, so the utility is called again
        // next time.
        if (StringUtils.isEmpty(deviceMemory)) {
            deviceMemory = FormatUtils.formatFileSizeWithUnit(DeviceUtils.getTotalMemory(), 2);
        }
        return deviceMemory;
    }

    public String getDeviceBrand() {
        if (StringUtils.isEmpty(deviceBrand)) {
            deviceBrand = DeviceUtils.getManufacturer();
        }
        return deviceBrand;
    }

    public String getDeviceNetType() {
        if (StringUtils.isEmpty(deviceNetType)) {
            deviceNetType = NetworkUtils.getNetworkType();
        }
        return deviceNetType;
    }

    public String getDeviceResolution() {
        if (StringUtils.isEmpty(deviceResolution)) {
            deviceResolution = ScreenUtils.getScreenSize();
        }
        return deviceResolution;
    }

    public String getDeviceSaleName() {
        if (StringUtils.isEmpty(deviceSaleName)) {
            deviceSaleName = DeviceUtils.getModel();
        }
        return deviceSaleName;
    }

    public String getAbi() {
        if (StringUtils.isEmpty(abi)) {
            abi = DeviceUtils.getPrimaryCpuAbi();
        }
        return abi;
    }

    public String getNetworkOperator() {
        if (StringUtils.isEmpty(networkOperator)) {
            networkOperator = SimUtils.getSimCarrier();
        }
        return networkOperator;
    }

    public long getRecordTimeRequest() {
        return MmkvStore.getInstance("CONFIG").getLong(PREFERENCES_RECODE_TIME_REQUEST_CONFIG);
    }

    public void setRecordTimeRequest(long recordTimeRequest) {
        MmkvStore.getInstance("CONFIG").putLong(PREFERENCES_RECODE_TIME_REQUEST_CONFIG, recordTimeRequest);
    }

    public long getLastRecordRequestTime() {
        return MmkvStore.getInstance("CONFIG").getLong(PREFERENCES_LAST_RECODE_REQUEST_CONFIG);
    }

    public void setLastRecordRequestTime(long lastRecordRequestTime) {
        MmkvStore.getInstance("CONFIG").putLong(PREFERENCES_LAST_RECODE_REQUEST_CONFIG, lastRecordRequestTime);
    }

    public String getDeviceInfo() {
        return MmkvStore.getInstance("CONFIG").getString(PREFERENCES_DEVICE_INFO_CONFIG);
    }

    public void setDeviceInfo(String deviceInfo) {
        MmkvStore.getInstance("CONFIG").putString(PREFERENCES_DEVICE_INFO_CONFIG, deviceInfo);
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public String getTwitterKey() {
        return twitterKey;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getAliyunSecret() {
        return aliyunSecret;
    }

    /**
     * 从SharedPreferences中导入数据到MMKV
     *
     * @return 原数据条数
     */
    public int importSharedPreferences(SharedPreferences sp) {
        // Copies every old entry into the stores by runtime type, keeping each key as is.
        Map<String, ?> prefsMap = sp.getAll();
        if (prefsMap != null && prefsMap.size() > 0) {
            Set<? extends Map.Entry<String, ?>> entries = prefsMap.entrySet();
            for (Map.Entry<String, ?> entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Entries with a null key or value are skipped but still counted in the returned
                // size.
                if (key == null || value == null) {
                    continue;
                }
                // The user entry is the one key handled apart: its value is cast to String and
                // parsed as JSON into an OMUserBean, then stored as a parcelable in "USER";
                // everything else goes to "CONFIG".
                if (key.equals(PREFERENCES_USER_INFO)) {
                    String userString = (String) value;
                    OMUserBean userBean = GsonUtils.fromJson(userString, OMUserBean.class);
                    MmkvStore.getInstance("USER").putParcelable(PREFERENCES_USER_INFO, userBean);
                } else if (value instanceof Boolean) {
                    MmkvStore.getInstance("CONFIG").putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    MmkvStore.getInstance("CONFIG").putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    MmkvStore.getInstance("CONFIG").putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    MmkvStore.getInstance("CONFIG").putFloat(key, (Float) value);
                } else if (value instanceof String) {
                    MmkvStore.getInstance("CONFIG").putString(key, (String) value);
                } else {
                    // SharedPreferences can also hold string sets; those land here and are logged,
                    // not migrated.
                    Logger.log("MMKV 执行---->> unknown type: " + value.getClass());
                }
            }
            // E.g. an old file with five entries, one of them a string set, returns 5 although
            // four were copied.
            return prefsMap.size();
        }
        return 0;
    }
}
