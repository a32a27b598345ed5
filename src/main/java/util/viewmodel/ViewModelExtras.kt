package util.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory as ViewModelFactory

/**
 * [callback] 을 creation callback 키에 등록하고, 이 extras 를 그대로 반환.
 */
internal fun <VMF: Any> MutableCreationExtras.addCreationCallback(
    callback: (VMF) -> ViewModel,
): CreationExtras {
    // The stored lambda takes Any?. The cast to VMF is unchecked, so the factory type is not
    // verified here.
    this[ViewModelFactory.CREATION_CALLBACK_KEY] = { factory: Any? ->
        @Suppress("UNCHECKED_CAST")
        callback(factory as VMF)
    }
    return this
}

/**
 * 이 extras 를 복사한 새 extras 에 [callback] 을 등록하여 반환.
 */
internal fun <VMF: Any> CreationExtras.copyWithCreationCallback(
    callback: (VMF) -> ViewModel,
): CreationExtras {
    // The receiver is copied, so it stays unchanged.
    val newExtras = MutableCreationExtras(this)
    return newExtras.addCreationCallback(callback)
}
