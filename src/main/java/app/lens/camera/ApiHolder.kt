package app.lens.camera

import service.ContactUsService

/**
 * Lets callers reach the service by casting InstanceHolder.instance to this type.
 */
class ApiHolder(val api: ContactUsService) {
}
