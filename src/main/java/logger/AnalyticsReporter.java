package logger;

import com.wi.common.BaseApplication;

/**
 * Tags the crash reports with the signed-in user, once a sign-in has been reported.
 */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    /**
     * Values that are null are left out.
     */
    public static void setUserInfo(String userId, String teamId, String email, String sessionId) {
        CrashlyticsHelper session = BaseApplication.getInstance().getSession();
        if (session == null) {
            return;
        }
        if (userId != null) {
            session.setUserId(userId);
        }
        if (teamId != null) {
            session.setCustomKey("teamId", teamId);
        }
        if (email != null) {
            session.setCustomKey("email", email);
        }
        if (sessionId != null) {
            session.setCustomKey("sessionId", sessionId);
        }
    }
}
