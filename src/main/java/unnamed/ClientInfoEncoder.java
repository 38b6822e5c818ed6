/*
 * Encodes client info into a DataEncoder2 as two named fields: a fixed client type, then the
 * holder's Android client info. The descriptors and the single INSTANCE are built once when the
 * class loads and are shared by every encode call.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo.ClientType;
import java.io.IOException;

public final class ClientInfoEncoder implements ClientInfoEncoderContract
{
    public static final ClientInfoEncoder INSTANCE;
    public static final i21 CLIENT_TYPE_DESCRIPTOR;
    public static final i21 ANDROID_CLIENT_INFO_DESCRIPTOR;

    static {
        INSTANCE = new ClientInfoEncoder();
        CLIENT_TYPE_DESCRIPTOR = i21.a("clientType");
        ANDROID_CLIENT_INFO_DESCRIPTOR = i21.a("androidClientInfo");
    }

    @Override
    public final void encode(final Object value, final Object target) throws IOException {
        final ClientInfoBase info = (ClientInfoBase)value;
        final DataEncoder2 context = (DataEncoder2)target;
        ((ClientInfoHolder)info).getClass();
        // The client type is ANDROID_FIREBASE whatever the value holds, and it is added before
        // androidClientInfo.
        final ClientType clientType = ClientType.ANDROID_FIREBASE;
        context.add(ClientInfoEncoder.CLIENT_TYPE_DESCRIPTOR, clientType);
        final AndroidInfo androidClientInfo = ((ClientInfoHolder)info).androidClientInfo;
        context.add(ClientInfoEncoder.ANDROID_CLIENT_INFO_DESCRIPTOR, androidClientInfo);
    }
}
