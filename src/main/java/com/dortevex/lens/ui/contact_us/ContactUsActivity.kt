/*
 * Shows the contact form: onCreate inflates the binding, wires Close and Send to shared click
 * listeners, then collects the view model's output in lifecycleScope, which stops when the
 * activity is destroyed.
 */
package com.dortevex.lens.ui.contact_us

import android.os.Bundle
import android.util.Patterns
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseInjectActivity
import app.contactus.observeContactUs
import app.databinding.ContactUsBindingBase
import app.other.observe.FormClickListener
import app.other.observe.PageLinkClickListener
import com.dortevex.lens.ui.contact_us.data.ContactUsViewModel
import kotlinx.coroutines.launch

/**
 * The contact form: texts from the view model, Send checks and posts the form, Close finishes.
 */
class ContactUsActivity : BaseInjectActivity() {

    val viewModel: ContactUsViewModel by viewModels()

    lateinit var binding: ContactUsBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and throws if read before this assignment, so it must come before
        // the listeners or the observer can touch it.
        binding = ContactUsBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        binding.close.setOnClickListener(PageLinkClickListener(this, 3))
        binding.send.setOnClickListener(FormClickListener(this, 2))

        lifecycleScope.launch { observeContactUs(this@ContactUsActivity) }
    }

    companion object {
        /**
         * Android's built-in email-address Pattern, held once for the whole class.
         */
        val emailPattern = Patterns.EMAIL_ADDRESS
    }
}
