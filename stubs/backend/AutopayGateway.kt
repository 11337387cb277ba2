/*
 * Payment gateway stand-in: the Autopay gateway that the bundled SDK and the backend talk to, a billing service that can't
 * be had. It serves HTTPS on 127.0.0.1 (okhttp3 MockWebServer, with a certificate made at start that this JVM is made to
 * trust, as a device trusts its operator's CA) and keeps the SDK's protocol: key pins ("keys"), and form posts signed
 * with a payment's shared key (Hash) for the gateway list, regulations, the card encryption key, pre-transactions and
 * transaction status, plus the payment page and the "return" page it sends the payer back to. Gateways and regulations
 * come from autopay-gateway.json; payments are the backend stand-in's. It answers unpaid: a payment stays pending until a
 * test calls BackendStandIn.markPaid(orderId).
 */
package pl.garrofen.backendstub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.net.InetAddress
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.Date
import javax.crypto.Cipher
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.security.auth.x500.X500Principal
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.x509.X509V3CertificateGenerator

class AutopayGateway private constructor(private val server: MockWebServer, private val certificate: X509Certificate) {

    /** Where the SDK finds the gateway (system property autopay.gateway.url), ending in "/". */
    val baseUrl = "https://127.0.0.1:${server.port}/"

    /** The pin of this gateway's key: Base64 of the SHA-256 of its encoded public key. */
    val pin: String = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded))

    private val cardKey: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val config: JsonObject = JsonParser.parseString(
        AutopayGateway::class.java.getResourceAsStream("/autopay-gateway.json")!!.reader().readText().replace("@gateway/", baseUrl),
    ).asJsonObject

    private val backend: BackendStandIn get() = BackendStandIn.shared()
    private val store: BackendStore get() = backend.store

    /** Every answer this gateway gave an SDK request, by endpoint; tests read how often the SDK asked. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    private fun dispatch(request: RecordedRequest): MockResponse = try {
        val path = request.requestUrl!!.encodedPath.trim('/')
        synchronized(backend) {
            when {
                path == "keys" -> json(jsonOf("pins" to listOf(pin)))
                path.startsWith("pay/") -> html(paymentPage(path.removePrefix("pay/").toLongOrNull()))
                path == "return" -> html("<html><body><p>Back to the shop.</p></body></html>")
                request.method == "POST" -> json(signed(path, form(request.body.readUtf8())))
                else -> error(404, "NOT_FOUND", "No such resource.")
            }
        }
    } catch (failure: GatewayError) {
        error(failure.status, failure.name, failure.message)
    }

    private fun signed(endpoint: String, params: LinkedHashMap<String, String>): Any {
        requests += endpoint
        val hash = params.remove("Hash") ?: fail(400, "HASH_MISSING", "Hash is required.")
        val serviceId = params["ServiceID"]?.toLongOrNull() ?: fail(400, "SERVICE_ID_MISSING", "ServiceID is required.")
        val signedPart = params.values.joinToString("") { "$it|" }
        if (keys(serviceId).none { sha256(signedPart + it) == hash }) fail(403, "INVALID_HASH", "The request's hash does not match.")
        return when (endpoint) {
            "gatewayList" -> jsonOf("gatewayList" to config.getAsJsonArray("gateways"))
            "regulationsGet" -> jsonOf("regulations" to config.objects("regulations").filter { it.str("language") == params["Language"] })
            "encryptionKey" -> encryptionKey()
            "payment" -> preTransaction(serviceId, params)
            "transactionStatus" -> transactionStatus(serviceId, params.required("OrderID"))
            else -> fail(404, "NOT_FOUND", "No such resource.")
        }
    }

    /** The shared keys of a service: those the backend handed out with its orders' payments. */
    private fun keys(serviceId: Long): List<String> = store.all("payments")
        .filter { payment -> store.find("orders", "orderId", payment.long("orderId"))?.long("tenantId") == serviceId }
        .map { "payment-" + it.long("paymentId") }

    private fun encryptionKey(): JsonObject {
        val key = cardKey.public as RSAPublicKey
        val openSsh = ByteArrayOutputStream().also { bytes ->
            DataOutputStream(bytes).apply {
                listOf("ssh-rsa".toByteArray(), key.publicExponent.toByteArray(), key.modulus.toByteArray()).forEach { writeInt(it.size); write(it) }
            }
        }.toByteArray()
        return jsonOf(
            "key" to "ssh-rsa " + Base64.getEncoder().encodeToString(openSsh), "algorithm" to "RSA",
            "algorithmInfo" to "RSA/ECB/PKCS1Padding", "alias" to "card-key-1", "timestamp" to System.currentTimeMillis().toString(),
        )
    }

    private fun preTransaction(serviceId: Long, params: Map<String, String>): JsonObject {
        val payment = pendingPayment(serviceId, params.required("OrderID"))
        if (BigDecimal(params.required("Amount")).compareTo(BigDecimal(payment.get("amount").asString)) != 0) {
            fail(400, "INVALID_AMOUNT", "The amount is not the order's.")
        }
        return startTransaction(payment, params)
    }

    /**
     * A payment attempt with a gateway (GatewayID): BLIK needs a six-digit code and is then confirmed in the payer's bank
     * app; a card needs a PaymentToken this gateway can decrypt and goes on to the 3-D Secure page; a bank transfer goes
     * on to the bank's page; Google Pay needs a PaymentToken. The payment stays pending either way.
     */
    fun startTransaction(payment: JsonObject, params: Map<String, String>): JsonObject {
        val gateway = config.objects("gateways").firstOrNull { it.str("gatewayId") == params["GatewayID"] }
            ?: return notConfirmed("UNKNOWN_GATEWAY")
        val type = gateway.str("gatewayType")
        when {
            type == "BLIK" && params["BlikCode"]?.matches(Regex("\\d{6}")) != true -> return notConfirmed("INVALID_BLIK_CODE")
            (type == "CARD" || type == "AUTO_PAYMENT_CARD") && !decryptsToCard(params["PaymentToken"]) -> return notConfirmed("INVALID_CARD_DATA")
            type == "GOOGLE_PAY" && params["PaymentToken"].isNullOrBlank() -> return notConfirmed("PAYMENT_TOKEN_MISSING")
        }
        payment.addProperty("gatewayId", gateway.long("gatewayId"))
        val redirect = if (type == "PBL" || type == "CARD" || type == "AUTO_PAYMENT_CARD") baseUrl + "pay/" + payment.long("paymentId") else null
        return jsonOf("confirmation" to "CONFIRMED", "paymentStatus" to "PENDING", "redirectUrl" to redirect)
    }

    private fun notConfirmed(reason: String) = jsonOf("confirmation" to "NOT_CONFIRMED", "reason" to reason)

    private fun decryptsToCard(token: String?): Boolean = runCatching {
        val encrypted = JsonParser.parseString(String(Base64.getMimeDecoder().decode(token!!))).asJsonObject
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, cardKey.private) }
        val card = JsonParser.parseString(String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted.str("data"))))).asJsonObject
        card.str("cardNumber")!!.matches(Regex("\\d{13,19}")) && card.str("cvv")!!.matches(Regex("\\d{3}"))
    }.getOrDefault(false)

    /** The order's transactions: its payments that a gateway was chosen for, SUCCESS once paid, else PENDING. */
    private fun transactionStatus(serviceId: Long, orderId: String): JsonObject {
        val order = order(serviceId, orderId)
        val transactions = store.all("payments").filter { it.long("orderId") == order.long("orderId") && it.has("gatewayId") }
            .map { jsonOf("orderId" to orderId, "remoteId" to "T" + it.long("paymentId"), "paymentStatus" to if (it.str("state") == "PAID") "SUCCESS" else "PENDING") }
        return jsonOf("transactions" to transactions)
    }

    private fun order(serviceId: Long, orderId: String): JsonObject =
        store.find("orders", "orderId", orderId.toLongOrNull() ?: -1)?.takeIf { it.long("tenantId") == serviceId }
            ?: fail(404, "ORDER_NOT_FOUND", "The service has no order $orderId.")

    private fun pendingPayment(serviceId: Long, orderId: String): JsonObject {
        val order = order(serviceId, orderId)
        return store.all("payments").firstOrNull { it.long("orderId") == order.long("orderId") && it.str("state") != "PAID" }
            ?: fail(400, "ORDER_ALREADY_PAID", "The order is paid.")
    }

    private fun paymentPage(paymentId: Long?): String {
        val payment = paymentId?.let { store.find("payments", "paymentId", it) } ?: fail(404, "NOT_FOUND", "No such payment.")
        return "<html><body><h1>Order ${payment.long("orderId")}</h1><p>Amount: ${payment.get("amount").asString} PLN</p>" +
            "<p>The payment waits for the bank's confirmation.</p>" +
            "<a id=\"return\" href=\"${baseUrl}return?OrderID=${payment.long("orderId")}\">Back to the shop</a></body></html>"
    }

    private fun form(body: String): LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
        body.split('&').filter { it.isNotEmpty() }.forEach {
            val (name, value) = (it.split('=', limit = 2) + "").take(2).map { part -> URLDecoder.decode(part, "UTF-8") }
            put(name, value)
        }
    }

    private fun Map<String, String>.required(name: String): String = get(name)?.takeIf { it.isNotBlank() } ?: fail(400, "FIELD_REQUIRED", "$name is required.")

    private class GatewayError(val status: Int, val name: String, override val message: String) : RuntimeException(message)

    private fun fail(status: Int, name: String, description: String): Nothing = throw GatewayError(status, name, description)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(BackendStandIn.gson.toJson(body))

    private fun html(body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body)

    private fun error(status: Int, name: String, description: String) =
        json(jsonOf("name" to name, "description" to description)).setResponseCode(status)

    companion object {
        @Volatile
        private var shared: AutopayGateway? = null

        private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        /** The one gateway of this JVM, started on first use; points the SDK at it (system property autopay.gateway.url). */
        @JvmStatic
        @Synchronized
        fun shared(): AutopayGateway = shared ?: start().also {
            shared = it
            System.setProperty("autopay.gateway.url", it.baseUrl)
        }

        @Suppress("DEPRECATION")
        private fun start(): AutopayGateway {
            val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            val certificate = X509V3CertificateGenerator().run {
                setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
                setIssuerDN(X500Principal("CN=127.0.0.1"))
                setSubjectDN(X500Principal("CN=127.0.0.1"))
                setNotBefore(Date(System.currentTimeMillis() - 86_400_000))
                setNotAfter(Date(System.currentTimeMillis() + 86_400_000L * 30))
                setPublicKey(keyPair.public)
                setSignatureAlgorithm("SHA256withRSA")
                addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                generate(keyPair.private)
            }
            val password = "gateway".toCharArray()
            val keyStore = KeyStore.getInstance("PKCS12").apply { load(null, null); setKeyEntry("gateway", keyPair.private, password, arrayOf(certificate)) }
            val serverSockets = LazySocketFactory {
                SSLContext.getInstance("TLS").apply {
                    init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }.keyManagers, null, null)
                }.socketFactory
            }
            trust(certificate)
            val server = MockWebServer()
            server.useHttps(serverSockets, false)
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            val gateway = AutopayGateway(server, certificate)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = gateway.dispatch(request)
            }
            return gateway
        }

        /** Makes this JVM trust the gateway's certificate: the default trust store and HTTPS connections. */
        private fun trust(certificate: X509Certificate) {
            val password = "gateway".toCharArray()
            val trustStore = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("gateway", certificate) }
            val file = File.createTempFile("autopay-gateway", ".p12").apply { deleteOnExit() }
            file.outputStream().use { trustStore.store(it, password) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", String(password))
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            HttpsURLConnection.setDefaultSSLSocketFactory(LazySocketFactory {
                val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trustStore) }.trustManagers
                SSLContext.getInstance("TLS").apply { init(null, trustManagers, null) }.socketFactory
            })
        }
    }

    /**
     * Makes its TLS sockets with the provider that is first when the first socket is made, not when the gateway starts:
     * under Robolectric a test installs Conscrypt first, and the JDK's own TLS then no longer starts.
     */
    private class LazySocketFactory(create: () -> SSLSocketFactory) : SSLSocketFactory() {
        private val sockets by lazy(create)

        override fun getDefaultCipherSuites(): Array<String> = sockets.defaultCipherSuites
        override fun getSupportedCipherSuites(): Array<String> = sockets.supportedCipherSuites
        override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket = sockets.createSocket(socket, host, port, autoClose)
        override fun createSocket(host: String, port: Int): Socket = sockets.createSocket(host, port)
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = sockets.createSocket(host, port, localHost, localPort)
        override fun createSocket(host: InetAddress, port: Int): Socket = sockets.createSocket(host, port)
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            sockets.createSocket(address, port, localAddress, localPort)
    }
}
