/*
 * Gson type token capturing the generic type BaseResponse<*> at runtime.
 */
package app.lens.util

import com.google.gson.reflect.TypeToken
import com.dortevex.lens.network.model.BaseResponse

class BaseResponseTypeToken : TypeToken<BaseResponse<*>>()
