/*
 * Used by HttpClientFactory as the socket factory for https. Both connectSocket and the layered
 * createSocket build sockets from one SSLContext per factory instance and pass them through
 * verifyHost before returning them. Connect and read timeouts come from the HttpParams the
 * connection manager supplies, and certificate checks come from CertificateChainTrustManager over
 * the system trust store.
 */
package com.galvorix.mobile.yoomath.net.ssl;

import com.galvorix.mobile.yoomath.util.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Layered socket factory that makes TLS sockets from a lazily built SSLContext using the
 * chain-reordering trust manager, and checks that the server's certificate names the host.
 */
public class SslSocketFactory implements LayeredSocketFactory {
	private SSLContext sslContext = null;

	/**
	 * Any failure, such as a missing TLS provider or a trust-store error, is rethrown as an
	 * IOException carrying only the message. Null key managers mean no client certificate is
	 * offered, and a null SecureRandom selects the default source.
	 */
	private static SSLContext createSslContext() throws IOException {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManager[] myTM = new TrustManager[] { new CertificateChainTrustManager(null) };
			sslContext.init(null, myTM, null);
			return sslContext;
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * The context is created on the first socket request and then kept for the lifetime of this
	 * factory instance.
	 */
	private SSLContext getSslContext() throws IOException {
		if (sslContext == null) {
			sslContext = createSslContext();
		}

		return sslContext;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);
		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);

		// When no socket is passed in, an unconnected one from createSocket is used. A socket that
		// is passed in must already be an SSLSocket or the cast throws.
		SSLSocket sslSock = (SSLSocket) ((sock != null) ? sock : createSocket());
		// Binding happens only when a local address or a positive port is asked for; a negative
		// port becomes 0 so that the system picks one.
		if ((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0) {
				localPort = 0; // indicates "any"
			}
			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslSock.bind(isa);
		}

		sslSock.connect(remoteAddress, connTimeout);
		// The read timeout is set before verifyHost, so reads during any handshake the verifier
		// starts are bounded as well.
		sslSock.setSoTimeout(soTimeout);

		return verifyHost(sslSock, host);
	}

	/**
	 * Closes the socket and throws if the certificate was not issued for the host.
	 */
	private static SSLSocket verifyHost(SSLSocket sslSock, String host) throws IOException {
		try {
			// Strict matching lets a wildcard in the certificate name cover exactly one leading
			// label. On a mismatch the socket is closed first, so no unverified connection is
			// returned.
			SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, sslSock);
		} catch (IOException e) {
			sslSock.close();
			throw e;
		}
		return sslSock;
	}

	@Override
	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Wraps an already connected socket, such as a proxy tunnel, in TLS. autoClose decides
		// whether closing the TLS socket also closes the underlying one.
		return verifyHost((SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose), host);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (obj instanceof SslSocketFactory) {
			try {
				// Each instance builds its own SSLContext through SSLContext.getInstance, so two
				// different factories never share one, and only the same object compares equal.
				return (this.sslContext == ((SslSocketFactory) obj).getSslContext());
			} catch (IOException e) {
				Logger.logThrowable(e);
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// A constant hash for every instance is consistent with equals, because equal factories
		// are always the same object.
		return SslSocketFactory.class.hashCode();
	}

	@Override
	public boolean isSecure(Socket sock) {
		// Every socket is reported as secure, without inspecting the socket passed in.
		return true;
	}
}
