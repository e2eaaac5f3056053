/*
 * Groups CA certificates by subject name so that findIssuer can fetch candidates by a
 * certificate's issuer name. It returns the first candidate, in insertion order, whose public key
 * verifies the certificate's signature. Equality and hashing compare only the index contents.
 */
package security.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex(vararg caCerts: X509Certificate) : CertificateIssuerLookup {
    private val issuerMap = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
        caCerts.forEach { cert ->
            getOrPut(cert.subjectX500Principal) { LinkedHashSet() }.add(cert)
        }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val key = cert.issuerX500Principal
        return issuerMap[key]?.firstOrNull { candidate ->
            try {
                cert.verify(candidate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this ||
                (other is IssuerCertificateIndex && other.issuerMap == issuerMap)
    }

    override fun hashCode(): Int {
        return issuerMap.hashCode()
    }
}
