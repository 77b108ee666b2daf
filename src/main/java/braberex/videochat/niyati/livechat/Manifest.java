/*
 * Exposes the app-specific C2D_MESSAGE permission name as a compile-time string constant.
 */
package braberex.videochat.niyati.livechat;

public final class Manifest
{

	public static final class permission
	{
		public static final String C2D_MESSAGE = "braberex.videochat.niyati.livechat.permission.C2D_MESSAGE";
	}
}
