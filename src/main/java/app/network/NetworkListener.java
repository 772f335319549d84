package app.network;

/**
 * 网络回调
 */
public interface NetworkListener {
}
