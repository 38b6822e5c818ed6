/*
 * Puts two unrelated callbacks behind one ObjectFunction, with the kind byte set by whichever
 * public constructor was used. The seven generic fields hold that constructor's arguments and are
 * cast back to concrete types on each invoke, so the constructor fixes which casts succeed. One
 * path stores new text field coordinates and then refreshes handles, toolbar and input layout. The
 * other fills an HttpClientConfig with default requests, header, crypto, auth, serialization,
 * timeout and logging plugins. In both paths checkOnAppResume gates part of the work: all handle
 * and input updates in one, the Auth plugin in the other.
 */
package unnamed

import android.os.Build
import android.provider.Settings
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging

/**
 * Kind 0 updates a text field after its layout coordinates change;
 * kind 1 configures an HTTP client.
 */
class ClientConfigBlock private constructor(
    @JvmField val kind: Byte,
    @JvmField val state: Any?,
    @JvmField val checkOnAppResume: Boolean,
    @JvmField val provider: Any?,
    @JvmField val manager: Any?,
    @JvmField val value: Any?,
    @JvmField val extra: Any?
) : ObjectFunction {

    /**
     * Builds a kind 1 instance, with the arguments stored in the order the else branch of invoke
     * casts them back.
     */
    constructor(
        contextHolder: ContextHolder,
        headerProvider: HeaderProvider,
        checkOnAppResume: Boolean,
        authTokens: AuthTokens?,
        requestDefaults: RequestDefaults,
        cipher: ActionLambda
    ) : this(1, contextHolder, checkOnAppResume, headerProvider, authTokens, requestDefaults, cipher)

    /**
     * Builds a kind 0 instance: fieldState, windowInfo, selection, editingValue and offsetMapper
     * go into state, provider, manager, value and extra.
     */
    constructor(
        fieldState: TextFieldStateHolder,
        checkOnAppResume: Boolean,
        windowInfo: WindowInfoState,
        selection: SelectionController,
        editingValue: EditingValue,
        offsetMapper: OffsetMapper
    ) : this(0, fieldState, checkOnAppResume, windowInfo, selection, editingValue, offsetMapper)

    /**
     * Returns Unit in both branches; obj must be LayoutCoords for kind 0 and HttpClientConfig for
     * kind 1, or the cast throws.
     */
    override fun invoke(obj: Any?): Any {
        when (kind) {
            0.toByte() -> {
                val fieldState = state as TextFieldStateHolder
                val cursorHandle = fieldState.showCursorHandle
                val windowInfo = provider as WindowInfoState
                val selection = manager as SelectionController
                val editingValue = value as EditingValue
                val offsetMapper = extra as OffsetMapper
                val coordinates = obj as LayoutCoords
                // The coordinates are stored first, so the layout result and handle checks below
                // already see the new position.
                fieldState.layoutCoordinates = coordinates
                val layoutResult = fieldState.layoutResult()
                if (layoutResult != null) {
                    layoutResult.innerCoords = coordinates
                }
                if (checkOnAppResume) {
                    // In selection mode the toolbar is shown only when it was requested and the
                    // window has focus. Both selection handles then get their visibility, and the
                    // cursor handle flag follows whether the selection is collapsed.
                    if (fieldState.handleState() == HandleState.Selection) {
                        if (fieldState.showFloatingToolbar.value && (windowInfo as WindowInfoImpl).isWindowFocused()) {
                            selection.showToolbar()
                        } else {
                            selection.hideToolbar()
                        }
                        fieldState.showSelectionStart.value = HandleBounds.isHandleVisible(selection, true)
                        fieldState.showSelectionEnd.value = HandleBounds.isHandleVisible(selection, false)
                        cursorHandle.value = TextRanges.isCollapsed(editingValue.selection)
                    } else if (fieldState.handleState() == HandleState.Cursor) {
                        // In cursor mode only the cursor handle visibility is recomputed.
                        cursorHandle.value = HandleBounds.isHandleVisible(selection, true)
                    }

                    FocusedRects.notifyFocusedRect(fieldState, editingValue, offsetMapper)

                    // Pass the new layout to the input session while it is still the current one.
                    val layout = fieldState.layoutResult()
                    if (layout != null) {
                        val session = fieldState.inputSession
                        if (session != null && fieldState.isInputActive()) {
                            val inner = layout.innerCoords
                            // Forwarding the layout needs attached inner coordinates and
                            // decoration coordinates; if either is missing, the update is skipped
                            // without notice.
                            if (inner != null && inner.isAttached()) {
                                val decoration = layout.decorationCoords
                                if (decoration != null) {
                                    val textLayout = layout.layout
                                    val transform = CoordsLambda(inner, 7)
                                    val visibleBounds = LayoutBounds.visibleBoundsOf(inner)
                                    val decorationBounds = inner.boundsOf(decoration, false)
                                    if (session.service.currentSession.get() == session) {
                                        session.platformInput.updateTextLayout(
                                            editingValue,
                                            offsetMapper,
                                            textLayout,
                                            transform,
                                            visibleBounds,
                                            decorationBounds
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val contextHolder = state as ContextHolder
                val headerProvider = provider as HeaderProvider
                val authTokens = manager as AuthTokens?
                val requestDefaults = value as RequestDefaults
                val cipher = extra as ActionLambda
                val config = obj as HttpClientConfig<*>

                // The device identity joins manufacturer and model with the ANDROID_ID setting. A
                // null ID becomes an empty string, so the identity is built even when the setting
                // is absent.
                val info = "${Build.MANUFACTURER} ${Build.MODEL}"
                val id = Settings.Secure.getString(
                    contextHolder.context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: ""
                val device = DeviceIdentity(info, id)

                // One Json instance is shared by the response decryption plugin, content
                // negotiation and the request encryption plugin, so all three use the same
                // serializer settings.
                val json = JsonBuilders.build(ConfigLambda(1))

                // Default request settings are built from requestDefaults together with the device
                // identity.
                config.defaultRequest(RequestLambda(requestDefaults, device, 21))

                config.install(createClientPlugin("ConditionalHeaders", PluginLambda(headerProvider, 12)))

                config.install(createClientPlugin("ResponseDecryption", CryptoPluginLambda(json, cipher, 0)))

                // Auth is installed only when checkOnAppResume is true and tokens were given;
                // otherwise the client has no Auth plugin.
                if (checkOnAppResume && authTokens != null) {
                    config.install(Auth, AuthLambda(authTokens, 1))
                }

                config.install(ContentNegotiation, PluginLambda(json, 13))

                // Uses the same json and cipher as the ResponseDecryption plugin; only the last
                // constructor argument differs.
                config.install("RequestEncryption", CryptoPluginLambda(json, cipher, 1))

                config.install(HttpTimeout, ConfigLambda(2))

                config.install(Logging, ConfigLambda(3))

                return Unit
            }
        }
    }
}
