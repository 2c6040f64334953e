package http;

import java.net.URI;

public abstract class UrlUtils {

    public static URI appendPath(URI uri, String path) {
        String strURI = uri.toString();
        String strPath = path.startsWith("/") ? path.substring(1) : path;
        boolean nl = strURI.endsWith("/");
        return URI.create(strURI + (nl ? "" : "/") + strPath);
    }
}
