/*
 * Checks pure model and Home-screen rules against three fixed servers in two groups by calling
 * each function directly, with no app, looper or Compose rule. The search and tag-label tests
 * share these fixtures, so changing a server's name, country or transport changes what they
 * expect. Each test covers edge cases of one rule: blank or unmatched input, band boundaries,
 * clamping, nulls and fallbacks.
 */
package com.dalladex.model

import com.dalladex.app.ui.home.ButtonPhase
import com.dalladex.app.ui.home.buttonPhase
import com.dalladex.app.ui.home.filterGroups
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelRulesTest {
    private val vienna = Server("vie", "Вена", "loc", "AT", ProtocolKind.VLESS, TransportKind.WS, SecurityKind.TLS)
    private val nyc = Server("nyc", "Нью-Йорк", "loc", "US", ProtocolKind.HYSTERIA2)
    private val games = Server("games", "Для игр", "games", null, ProtocolKind.VLESS, TransportKind.GRPC)
    private val groups = listOf(
        ServerGroup("loc", "Локации", GroupKind.COUNTRIES, listOf(vienna, nyc)),
        ServerGroup("games", "Игровые", GroupKind.GAMING, listOf(games)),
    )

    @Test
    fun searchMatchesNameGroupCountryOrTagAndDropsEmptyGroups() {
        // A blank query returns the groups unchanged; the queries below show that matching trims
        // spaces, ignores case and keeps only groups that still have a server.
        assertEquals(groups, filterGroups(groups, "  "))
        assertEquals(listOf(vienna), filterGroups(groups, " вена ").single().servers)
        // "игровые" matches only the group's name, yet that group's servers are returned.
        assertEquals(listOf(games), filterGroups(groups, "игровые").single().servers)
        assertEquals(listOf(nyc), filterGroups(groups, "us").single().servers)
        // "grpc" matches the transport, so tags are searched too.
        assertEquals(listOf(games), filterGroups(groups, "grpc").single().servers)
        assertTrue(filterGroups(groups, "zzz").isEmpty())
    }

    @Test
    fun buttonPhaseTreatsFailedAsOffAndDisconnectingAsBusy() {
        assertEquals(ButtonPhase.OFF, ConnectionState.Failed("x").buttonPhase())
        assertEquals(ButtonPhase.CONNECTING, ConnectionState.Disconnecting.buttonPhase())
        assertEquals(ButtonPhase.CONNECTED, ConnectionState.Connected(0).buttonPhase())
    }

    @Test
    fun pingQualityBoundsAreExclusive() {
        // 149 is still GOOD; 150 and 300 each start the next, worse band.
        assertEquals(PingQuality.GOOD, Ping.Ok(149).quality())
        assertEquals(PingQuality.FAIR, Ping.Ok(150).quality())
        assertEquals(PingQuality.POOR, Ping.Ok(300).quality())
    }

    @Test
    fun tagLabelPerProtocol() {
        assertEquals("VLESS · WS · TLS", vienna.tagLabel())
        assertEquals("HY2", nyc.tagLabel())
        val json = Server("b", "B", "g", null, ProtocolKind.XRAY_JSON)
        assertEquals("JSON", json.tagLabel())
        // The balancer's own labels replace the "JSON" tag.
        assertEquals("VLESS · HY2", json.copy(balancer = BalancerInfo(BalancerStrategy.RANDOM, 2, listOf("VLESS", "HY2"))).tagLabel())
    }

    @Test
    fun subscriptionTrafficIsClampedAndZeroTotalIsUnlimited() {
        // Upload plus download is 4 bytes against a total of 2, so the fraction is clamped to 1.
        val sub = Subscription("t", "u", uploadBytes = 2, downloadBytes = 2, totalBytes = 2)
        assertEquals(1f, sub.usedFraction)
        assertTrue(sub.copy(totalBytes = 0).isUnlimited)
        assertEquals(0f, sub.copy(totalBytes = null).usedFraction)
    }

    @Test
    fun dohUrlIsTheCustomOneOnlyForCustom() {
        assertEquals("https://my/dns", DnsSettings(DnsPreset.CUSTOM, "https://my/dns").dohUrl)
        assertEquals(DnsPreset.GOOGLE.url, DnsSettings(DnsPreset.GOOGLE, "https://my/dns").dohUrl)
    }

    @Test
    fun flagEmojiRoundTripsAndRejectsNonLetters() {
        // Lowercase "nl" comes back as "NL", and the text before the flag is skipped.
        assertEquals("NL", countryFromFlagEmoji("x " + flagEmoji("nl")!!))
        assertNull(flagEmoji("N1"))
        assertNull(countryFromFlagEmoji("no flag"))
    }
}
