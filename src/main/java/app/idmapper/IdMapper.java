/*
 * Keeps id pairs in two private SharedPreferences files, one per direction, opened when the class
 * is first used. That requires the application context to exist by then.
 */
package app.idmapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.wi.common.BaseApplication;

/**
 * 对客户端和服务器的id进行映射
 */
public abstract class IdMapper {

    private static final SharedPreferences clientIds = BaseApplication.getAppContext()
            .getSharedPreferences("id_mapper_client", Context.MODE_PRIVATE);
    private static final SharedPreferences serverIds = BaseApplication.getAppContext()
            .getSharedPreferences("id_mapper_server", Context.MODE_PRIVATE);

    /**
     * The reverse entry is committed only if the first commit succeeds. The writes are separate,
     * so a failed second commit leaves a one-way pair and returns false.
     */
    public synchronized static boolean putIdPair(String oldTempId, String ackId) {
        return clientIds.edit().putString(oldTempId, ackId).commit()
                && serverIds.edit().putString(ackId, oldTempId).commit();
    }

    /**
     * Looks the id up among the first ids given to putIdPair and returns its partner, or the input
     * itself when unpaired.
     */
    public static String toLocalId(String serverId) {
        return clientIds.getString(serverId, serverId);
    }

    public static String getLocalIdOrDefault(String serverId, String defaultValue) {
        return clientIds.getString(serverId, defaultValue);
    }

    /**
     * Reverse lookup: maps a second id back to its first, or returns the input when unpaired.
     */
    public static String toRemoteId(String clientId) {
        return serverIds.getString(clientId, clientId);
    }
}
