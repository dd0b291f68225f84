// Stand-in for the maker's module ln.ui_logger_api.
module ln.ui_logger_api {
    exports ln.ui_logger.api;
}
