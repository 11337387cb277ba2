/* Stand-in for Branch's BranchUniversalObject (see io.branch.referral.Branch): the content a link was made for. */
package io.branch.indexing

import io.branch.referral.util.ContentMetadata

class BranchUniversalObject(val contentMetadata: ContentMetadata)
