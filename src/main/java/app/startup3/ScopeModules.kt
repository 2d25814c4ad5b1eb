package app.startup3

/** Module of the application component's scoped bindings (first of its two stateless modules). */
class ScopeModuleSixteen

/** Module of the application component's scoped bindings (second of its two stateless modules). */
class ScopeModuleTwentyFive
