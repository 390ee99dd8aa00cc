/*
 * An SSLSocketFactory that hands every socket request to a default TLS factory and then adds
 * TLSv1.1 and TLSv1.2 to the socket's enabled protocols. Cipher suite queries pass straight
 * through to the delegate, and each of the five createSocket overloads routes its result through
 * the same protocol step.
 */
package com.galvovex.hegang.core.network.httpclient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 开启TLS
 */
public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // default for each.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Null and non-SSL sockets come back unchanged. For an SSLSocket the two names are appended
     * after whatever was already enabled, without a duplicate check; e.g. enabled {TLSv1, TLSv1.2}
     * becomes {TLSv1, TLSv1.2, TLSv1.1, TLSv1.2}.
     */
    private Socket enableTlsProtocols(Socket socket) {
        if (socket != null && socket instanceof SSLSocket) {
            final SSLSocket sslSocket = (SSLSocket) socket;
            final String[] originSupportedProtocols = sslSocket
                    .getEnabledProtocols();
            final List<String> supportedProtocols = new ArrayList<String>();

            if (originSupportedProtocols != null
                    && originSupportedProtocols.length > 0) {
                supportedProtocols.addAll(Arrays.asList(originSupportedProtocols));
            }
            Collections.addAll(supportedProtocols, "TLSv1.1", "TLSv1.2");
            // setEnabledProtocols throws IllegalArgumentException for a name the socket does not
            // support, and that exception is not caught here, so it propagates out of
            // createSocket.
            sslSocket.setEnabledProtocols(supportedProtocols.toArray(
                    new String[supportedProtocols.size()]));
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
