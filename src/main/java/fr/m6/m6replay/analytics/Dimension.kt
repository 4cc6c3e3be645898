/*
 * Lists the custom analytics dimension keys, from account and device identity through playback,
 * layout and device details.
 */
package fr.m6.m6replay.analytics

/** Custom analytics dimensions. */
enum class Dimension {
    /**
     * Declaration order sets each ordinal, so reordering or inserting an entry shifts the ordinals
     * of every entry after it.
     */
    AccountID,
    DeviceID,
    IPHash,
    Platform,
    UserType,
    PremiumPack,
    Authenticated,
    EntityType,
    Service,
    PublicationType,
    ClipType,
    ProgramCategory,
    ProgramName,
    ClipTitle,
    ClipId,
    Position,
    FirstSession,
    SelectedAudio,
    SelectedSubtitle,
    ScreenMode,
    Support,
    TemplateName,
    Autoplay,
    SwitchLanguage,
    SubtitleActive,
    From,
    BlocTitle,
    ProfileID,
    UserStatus,
    LayoutID,
    Section,
    Segment,
    DataBearer,
    DeviceOrientation,
    AppVersion,
    OSVersion,
    SessionId,
    TimeCode,
    DeviceModel,
    PictureInPicture,
}
