#!/usr/bin/env python3
"""The Android part of the build, run by Maven in generate-sources.

Unpacks each AAR that Maven copied to target/aar, puts its classes into target/classes, merges its
resources with the app's through Debian's aapt into R (for every package) and one resource APK, and
tells Robolectric where the manifest and that APK are (com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, zipfile

TARGET = 'target'
AAR = os.path.join(TARGET, 'aar')
RES = os.path.join(TARGET, 'aar-res')
CLASSES = os.path.join(TARGET, 'classes')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def rewrite_values(text):
    """aapt here can't read three forms that newer AARs use; write them the old way."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name in seen and a.group(0).endswith('/>'):
                return ''
            seen.add(name)
            return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if name.startswith('android:') else a.group(0)
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*>', attr, m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(RES, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(CLASSES, [n for n in j.namelist() if not n.startswith('META-INF')])
    res = os.path.join(out, 'res')
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = rewrite_values(text) if '/values' in path else text
        if '/layout' in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
    with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    return package, res if os.path.isdir(res) else None


def main():
    shutil.rmtree(RES, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    packages, dirs = [], []
    for aar in sorted(glob.glob(os.path.join(AAR, '*.aar'))):
        package, res = unpack(aar)
        if res:
            packages.append(package)
            dirs += ['-S', res]
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                    '-S', 'src/main/res', *dirs, '-I', FRAMEWORK, '-J', gen, '-F', APK,
                    '--extra-packages', ':'.join(sorted(set(packages)))], check=True)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rennedex.storytelling\n'
                % (os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath(APK)))


if __name__ == '__main__':
    main()
