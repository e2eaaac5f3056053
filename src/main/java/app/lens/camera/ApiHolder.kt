/*
 * Holds a single BackendService instance, exposed read-only as api.
 */
package app.lens.camera

import com.dortevex.lens.api.BackendService

class ApiHolder(val api: BackendService) {
}
