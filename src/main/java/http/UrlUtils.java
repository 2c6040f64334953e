package http;

import java.net.URI;

public abstract class UrlUtils {

    public static URI appendPath(URI uri, String str) {
        String strURI = uri.toString();
        String strPath = str.startsWith("/") ? str.substring(1) : str;
        boolean nl = strURI.endsWith("/");
        return URI.create(strURI + (nl ? "" : "/") + strPath);
    }
}
