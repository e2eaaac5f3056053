/*
 * A class with no members, so an instance carries no data.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep

@Keep
class EmptyBody {
}
