/* Stand-ins for Branch's ContentMetadata and LinkProperties (see io.branch.referral.Branch). */
package io.branch.referral.util

/** A link's data: its custom entries by name. */
class ContentMetadata(val customMetadata: HashMap<String, String>)

/** A link's channel, feature and campaign; the app reads none of them. */
class LinkProperties
