/*
 * Shows a titled screen that either loads a remote URL in a WebView or renders an HTML string as
 * styled text with clickable links, and has a back button that pops the navigation stack.
 * Arguments arrive through WebPageFragmentArgs via navArgs. onCreate stores the instance in the
 * companion so that the JavaScript bridge, which page scripts call off the main thread, can later
 * post a "Finish" message that clears the WebView history and pops this screen. File picking from
 * the page is delegated to FileUploaderNew, which is given the hosting MainActivity's result and
 * permission launchers, so the fragment only works when MainActivity hosts it.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentWebPageBinding
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.utils.FileUploaderNew

class WebPageFragment : Fragment() {

    /**
     * Assigned in onCreateView; read by onViewCreated and, through the companion reference, by the
     * JavaScript bridge.
     */
    private lateinit var binding: FragmentWebPageBinding
    private lateinit var uploader: FileUploaderNew

    companion object {
        // Last created instance, used by the JavaScript bridge to close the page
        var webPageFragment: WebPageFragment? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance overwrites this, so with two of these pages on the back stack the
        // bridge acts on the one created last.
        webPageFragment = this
    }


    private val args: WebPageFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = args.title

        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // These casts throw ClassCastException if the host activity is not MainActivity.
        val mActivityLauncher = (activity as MainActivity).activityLauncher
        val mMultiPermissionLauncher = (activity as MainActivity).multiPermissionLauncher

        // JavaScript must stay enabled for the AndroidFunction bridge registered below to be
        // reachable from the page.
        binding.webView.settings.apply {
            builtInZoomControls = false
            setSupportZoom(false)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
        }

        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Inform the user about the SSL warning; the page load is cancelled either way
                val mainHandler: Handler = Handler(Looper.getMainLooper())
                // The dialog is built on the main looper, and the context check skips it if the
                // fragment has been detached by the time the posted task runs.
                mainHandler.post(Runnable {
                    if (context != null) {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                        builder.setMessage("We get an warning in SSL, Do you want to proceed?")
                        builder.setPositiveButton("Continue",
                            DialogInterface.OnClickListener { dialog, which ->
                                handler.cancel()
                            })
                        builder.setNegativeButton("Cancel",
                            DialogInterface.OnClickListener { dialog, which ->
                                handler.cancel()
                            })
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                })
            }
        }
        // Page scripts reach this as window.AndroidFunction; postMessage is the only method it
        // exposes.
        binding.webView.addJavascriptInterface(JavaScriptInterface, "AndroidFunction")
        uploader = FileUploaderNew()
        // The uploader takes over file-chooser requests from the page, using the activity's
        // launchers for picking results and runtime permissions.
        uploader.Chooser(
            binding.webView,
            requireActivity(),
            mActivityLauncher,
            mMultiPermissionLauncher,
            object : FileUploaderNew.callBackListner {
                override fun onOpenedChooser(
                    filePathCallback: ValueCallback<Array<Uri>>,
                    requireActivity: Activity
                ) {
                    Log.d("uy", "cancel file chooser popup")
                }

                override fun pendingOpenedChooserForPermission(
                    filePathCallback: ValueCallback<Array<Uri>>,
                    requireActivity: Activity
                ) {
                }
            }
        )

        // API 29 and above use the platform setForceDark; older devices use the androidx.webkit
        // compat call only when the installed WebView reports FORCE_DARK support, and otherwise no
        // dark mode is forced.
        val isNightMode = Controller.getInstance().isNightModeOn
        if (isNightMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.webView.settings.setForceDark(WebSettings.FORCE_DARK_ON)
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(
                    binding.webView.settings,
                    WebSettingsCompat.FORCE_DARK_ON
                )
            }
            binding.webView.setBackgroundResource(R.color.white)
        }
        if (args.url != null) {
            binding.layoutData.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadUrl(args.url!!)
        } else if (args.data != null) {
            binding.webView.visibility = View.GONE
            binding.layoutData.visibility = View.VISIBLE
            if (args.data != null) {
                val result = HtmlCompat.fromHtml(
                    args.data!!,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                binding.tvDataText.text = result
                // LinkMovementMethod makes the link spans produced from <a> tags respond to taps.
                binding.tvDataText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * A singleton object, so one bridge serves every WebView it is added to and finds the fragment
     * only through the companion reference.
     */
    object JavaScriptInterface {
        @JavascriptInterface
        fun postMessage(msg: String?) {
            Log.d("WebPageFragment", "JavaScriptInterface: postMessage: " + msg)
            // A null message, or no recorded fragment, is only logged.
            if (webPageFragment != null && msg != null) {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable {
                    // The match ignores case, so "finish" or "FINISH" also close the page; any
                    // other text has no effect beyond the log.
                    if (msg.equals("Finish", ignoreCase = true)) {
                        try {
                            // History is cleared before popping. The try block catches failures
                            // such as findNavController throwing IllegalStateException when the
                            // fragment is no longer attached.
                            webPageFragment?.binding?.webView?.clearHistory()
                            webPageFragment?.findNavController()?.popBackStack()

                        } catch (e: Exception) {
                            Log.e(
                                "WebPageFragment",
                                "onClick: " + e.message, e
                            )
                        }
                    }
                })
            }
        }
    }
}
