/**
 * Declares the focus module, exporting ln.ui_focus and declaring use of LoggerService.
 */
open module ln.ui_focus {
	requires annotations;

	requires jdk.unsupported;

	requires com.lucanet.base;

	requires ln.ui_logger_api;

	requires ln.base_binding;

	exports ln.ui_focus;

	uses ln.ui_logger.api.LoggerService;
}
