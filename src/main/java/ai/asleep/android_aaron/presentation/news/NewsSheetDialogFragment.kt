/*
 * Shows one News item as a bottom-sheet dialog whose content is a Compose NewsSheet driven by
 * NewsSheetViewModel. newInstance stores the News in the arguments; onCreateView reads it back and
 * builds the Compose content; onViewCreated passes it to the view model and, after the first
 * layout, reports the sheet's height. A button tap records an analytics event, may open the
 * button's app scheme, may ask the view model not to show this news again, and then dismisses. The
 * buttonClicked flag, shared with onDismiss, stops a button dismissal from also being logged as a
 * cancel.
 */
package ai.asleep.android_aaron.presentation.news

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.news.ItemType
import ai.asleep.android_aaron.data.entity.response.news.News
import ai.asleep.android_aaron.data.entity.response.news.NewsRole
import ai.asleep.android_aaron.databinding.DialogComposeBinding
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.SchemeManager
import ai.asleep.android_aaron.utils.trackEvent

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class NewsSheetDialogFragment : Hilt_NewsSheetDialogFragment() {

    private var dialogView: View? = null
    private lateinit var binding: DialogComposeBinding
    private val viewModel: NewsSheetViewModel by viewModels()
    /**
     * Filled from the arguments in onCreateView; if it stays null, events carry a null popupid and
     * empty title and description lists.
     */
    private var news: News? = null
    /**
     * Set in the button callback before dismiss() runs, so onDismiss skips the cancel event;
     * nothing resets it, so later dismissals of this instance are not logged as cancels either.
     */
    private var buttonClicked = false

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)

        // Runs each time the dialog shows, so the sheet opens fully expanded; with skipCollapsed
        // and isHideable, dragging down hides it instead of stopping at a collapsed height.
        bottomSheetDialog.setOnShowListener {
            (it as? BottomSheetDialog)?.let {
                val bottomSheet: FrameLayout? = it.findViewById(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                }
            }
        }

        // Registered on the dialog's own dispatcher so a back press inside the sheet is logged
        // with the news id; the dismiss that follows also reaches onDismiss, which then logs the
        // cancel event too.
        bottomSheetDialog.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trackEvent(EventCategory.TEMP_BACK_KEY_ANDROID, mutableMapOf("popupid" to news?.id))
                bottomSheetDialog.dismiss()
            }
        })

        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Collects the contents of every TITLE item and every DESCRIPTION item in order, skipping
        // null items and null contents; e.g. TITLE "A", DESCRIPTION "B", TITLE null gives title
        // ["A"] and description ["B"].
        if (!buttonClicked) {
            trackEvent(EventCategory.CLICK_CANCEL_NEWS_SHEET, mutableMapOf<String, Any?>().apply {
                val title = mutableListOf<String>()
                val desc = mutableListOf<String>()
                news?.items?.forEach {
                    when(it?.itemType) {
                        ItemType.TITLE -> it?.contents?.let { t -> title.add(t) }
                        ItemType.DESCRIPTION -> it?.contents?.let { d -> desc.add(d) }
                        else -> {}
                    }
                }
                put("newssheet_title", title)
                put("newssheet_description", desc)
                put("popupid", news?.id)
            })

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        news = arguments?.let {
            // From API 33 the typed getParcelable is used; older versions use the untyped call
            // with a safe cast, so a value that is not a News yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(BUNDLE_NEWS, News::class.java)
            } else {
                @Suppress("DEPRECATION") (it.getParcelable<Parcelable>(BUNDLE_NEWS) as? News)
            }
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_compose, container, false)
        // The Compose content reads the view model's state; the news itself only reaches the view
        // model later, in onViewCreated.
        binding.viewCompose.setContent {
            NewsSheet(
                newsState = viewModel.newsState,
                heightState = viewModel.newsPeekHeight,
                onClickButton = {
                    buttonClicked = true
                    val eventCategory = if(it?.appScheme == null) {
                        EventCategory.CLICK_NO_CTA_NEWS_SHEET
                    } else {
                        EventCategory.CLICK_CTA_NEWS_SHEET
                    }

                    it?.appScheme?.let { appScheme ->
                        val uri = Uri.parse(appScheme)
                        context?.let { ct -> SchemeManager.process(uri, ct) }
                    }

                    (viewModel.newsState.value as News?)?.let { news ->

                        val newssheetItems = mutableMapOf<String, Any?>().apply {
                            val title = mutableListOf<String>()
                            val desc = mutableListOf<String>()
                            news.items?.forEach {
                                when(it?.itemType) {
                                    ItemType.TITLE -> it?.contents?.let { t -> title.add(t) }
                                    ItemType.DESCRIPTION -> it?.contents?.let { d -> desc.add(d) }
                                    else -> {}
                                }
                            }
                            put("newssheet_title", title)
                            put("newssheet_description", desc)
                            put("popupid", news.id)
                        }

                        // query is present only when a scheme exists; disable is true only for the
                        // DISABLE role; button_text may be null.
                        it?.appScheme?.let{ q-> newssheetItems["query"] = q }
                        newssheetItems["disable"] = it?.role == NewsRole.DISABLE
                        newssheetItems["button_text"] = it?.text
                        trackEvent(eventCategory, "newssheet", newssheetItems)

                        // With the DISABLE role and a non-null id, the view model is told not to
                        // show this id again before the sheet closes; every other role only
                        // dismisses.
                        when(it?.role){
                            NewsRole.DISABLE -> {
                                news.id?.let { it1 -> viewModel.doNowShowAgain(it1) }
                                dismiss()
                            }
                            else -> dismiss()
                        }
                    }


                }
            )
        }

        // Gives the layout's data-binding expressions access to this fragment.
        binding.dialog = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setNews(news)

        // Waits for the first layout so the sheet has a measured height; the listener removes
        // itself, so it runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheet: FrameLayout? = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                // Assumes the dialog contains the design_bottom_sheet view; the !! throws
                // otherwise.
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // If the activity or its window is null, no height is sent to the view model.
                activity?.window?.decorView?.let { decorView ->
                    val screenHeight = decorView.measuredHeight
                    val bottomHeight = bottomSheet.height
                    viewModel.setPeekHeight(bottomHeight, requireContext())
                }
            }
        })
        dialogView = view
    }

    override fun onDestroyView() {
        dialogView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(null)
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_NEWS = "BUNDLE_NEWS"

        /**
         * The news travels in the arguments, so a recreated fragment can read it again in
         * onCreateView.
         */
        fun newInstance(news: News): NewsSheetDialogFragment {
            val fragment = NewsSheetDialogFragment()
            val args = Bundle()
            args.putParcelable(BUNDLE_NEWS, news)
            fragment.arguments = args
            return fragment
        }
    }
}
